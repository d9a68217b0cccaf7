/*
 * Binds the annotated fields of SaveInsulinInjectionActivity to the views in its layout. Clicks on
 * the back label, the time row and the save button all go to the activity's doClick. The
 * constructor looks up each view by id and fails if one is missing or of the wrong type. It keeps
 * the three clickable views so unbind can detach their listeners. unbind clears the target's
 * fields and listeners and may run only once.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class SaveInsulinInjectionActivity_ViewBinding implements Unbinder {
  private SaveInsulinInjectionActivity target;

  private View tvLoginBackView;

  private View rlInsulinTimeView;

  private View btSaveView;

  @UiThread
  public SaveInsulinInjectionActivity_ViewBinding(SaveInsulinInjectionActivity target) {
    // With no root given, views are searched in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveInsulinInjectionActivity_ViewBinding(final SaveInsulinInjectionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is what the failure message names if the id cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap on save runs doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvInsulinTime = Utils.findRequiredViewAsType(source, R.id.tvInsulinTime, "field 'tvInsulinTime'", TextView.class);
    target.tvInsulinDose = Utils.findRequiredViewAsType(source, R.id.tvInsulinDose, "field 'tvInsulinDose'", TextView.class);
    target.etInsulinDose = Utils.findRequiredViewAsType(source, R.id.etInsulinDose, "field 'etInsulinDose'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The time row is bound only for its click, since the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rlInsulinTime, "method 'doClick'");
    rlInsulinTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSave, "method 'doClick'");
    btSaveView = view;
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
    SaveInsulinInjectionActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the target was cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvProductName = null;
    target.tvModelName = null;
    target.tvInsulinTime = null;
    target.tvInsulinDose = null;
    target.etInsulinDose = null;
    target.tvTime = null;

    // Each anonymous listener refers to the activity, so removing the listeners drops the views'
    // hold on it.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    rlInsulinTimeView.setOnClickListener(null);
    rlInsulinTimeView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
