/*
 * Binds the oral-medicine screen's views to fields of OralMedicineActivity and sends clicks from
 * six views to its single doClick method; unbind undoes both. The constructor finds each view by
 * id under a root view and stores typed views into the activity's fields. It also keeps its own
 * reference to every clickable view so the listener can be removed later. The one-argument
 * constructor uses the window's decor view as that root. unbind can succeed only once: it clears
 * the target first, so a second call throws.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class OralMedicineActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private OralMedicineActivity target;

  /**
   * Clickable views are held here only so unbind can detach their listeners; the four row views
   * have no field in the activity at all.
   */
  private View tvLoginBackView;

  private View btSaveView;

  private View rlMedicineNameView;

  private View rlMedicinePeriodView;

  private View rlMedicineTimeView;

  private View rlMedicineTypeView;

  @UiThread
  public OralMedicineActivity_ViewBinding(OralMedicineActivity target) {
    // The decor view is the lookup root, so this must run after the activity's layout is set or
    // the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OralMedicineActivity_ViewBinding(final OralMedicineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // back or save reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", TextView.class);
    target.tvMedicinePeriod = Utils.findRequiredViewAsType(source, R.id.tvMedicinePeriod, "field 'tvMedicinePeriod'", TextView.class);
    target.tvMedicineTime = Utils.findRequiredViewAsType(source, R.id.tvMedicineTime, "field 'tvMedicineTime'", TextView.class);
    target.tvMedicineType = Utils.findRequiredViewAsType(source, R.id.tvMedicineType, "field 'tvMedicineType'", TextView.class);
    target.etMedicineDose = Utils.findRequiredViewAsType(source, R.id.etMedicineDose, "field 'etMedicineDose'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    // castView throws if the found view is not a TextView, so the layout type must match the field
    // type.
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.ivMedicinePeriod = Utils.findRequiredViewAsType(source, R.id.ivMedicinePeriod, "field 'ivMedicinePeriod'", ImageView.class);
    // This row is looked up only to receive clicks; all six clickable views share one doClick,
    // which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rlMedicineName, "method 'doClick'");
    rlMedicineNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedicinePeriod, "method 'doClick'");
    rlMedicinePeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedicineTime, "method 'doClick'");
    rlMedicineTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedicineType, "method 'doClick'");
    rlMedicineTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OralMedicineActivity target = this.target;
    // Reading and clearing target before any other step makes a second unbind fail fast instead of
    // touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvMedicineName = null;
    target.tvMedicinePeriod = null;
    target.tvMedicineTime = null;
    target.tvMedicineType = null;
    target.etMedicineDose = null;
    target.btSave = null;
    target.ivMedicinePeriod = null;

    // Each listener captures target, so detaching it stops the views from keeping the activity
    // reachable.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    rlMedicineNameView.setOnClickListener(null);
    rlMedicineNameView = null;
    rlMedicinePeriodView.setOnClickListener(null);
    rlMedicinePeriodView = null;
    rlMedicineTimeView.setOnClickListener(null);
    rlMedicineTimeView = null;
    rlMedicineTypeView.setOnClickListener(null);
    rlMedicineTypeView = null;
  }
}
