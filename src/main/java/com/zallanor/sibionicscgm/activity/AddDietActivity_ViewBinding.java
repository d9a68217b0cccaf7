/*
 * Connects an AddDietActivity to its layout. The constructor looks up fourteen views by id and
 * stores each in the matching activity field. It sends clicks on the back text, the diet image,
 * the time text and the save button to the activity's one doClick(View). Every lookup is required,
 * so the binding can only be built once the layout holding these ids is in place. unbind() clears
 * the activity's fields and detaches the four click listeners, and it may run only once.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.RulerView;

public class AddDietActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the binding as already cleared.
   */
  private AddDietActivity target;

  /**
   * The four View fields keep the clicked views so unbind() can still remove their listeners after
   * the activity's own fields are set to null.
   */
  private View tvLoginBackView;

  private View ivDietView;

  private View tvDietTimeView;

  private View btSaveView;

  @UiThread
  public AddDietActivity_ViewBinding(AddDietActivity target) {
    // Uses the window's decor view as the search root, so every id must appear somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDietActivity_ViewBinding(final AddDietActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string only feeds that
    // error message. castView then checks that the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches doClick once. p0
    // is the tapped view, which doClick tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etDietName = Utils.findRequiredViewAsType(source, R.id.etDietName, "field 'etDietName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDiet, "field 'ivDiet' and method 'doClick'");
    target.ivDiet = Utils.castView(view, R.id.ivDiet, "field 'ivDiet'", ImageView.class);
    ivDietView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.rg_meal_type = Utils.findRequiredViewAsType(source, R.id.rg_meal_type, "field 'rg_meal_type'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tvDietTime, "field 'tvDietTime' and method 'doClick'");
    target.tvDietTime = Utils.castView(view, R.id.tvDietTime, "field 'tvDietTime'", TextView.class);
    tvDietTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvDietValue = Utils.findRequiredViewAsType(source, R.id.tvDietValue, "field 'tvDietValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    // Bound as the app's own RulerView, so the layout element with this id must be that class or a
    // subclass, or the type check throws.
    target.rvGlucoseValue = Utils.findRequiredViewAsType(source, R.id.rvGlucoseValue, "field 'rvGlucoseValue'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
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
    AddDietActivity target = this.target;
    // Reading and clearing target first makes a second unbind() throw instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.etDietName = null;
    target.ivDiet = null;
    target.rg_meal_type = null;
    target.tvDietTime = null;
    target.tvDietValue = null;
    target.tvUnit = null;
    target.tvName = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvWeight = null;
    target.rvGlucoseValue = null;
    target.btSave = null;

    // Each anonymous listener holds the activity, so leaving them attached would keep the activity
    // reachable from these views.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    ivDietView.setOnClickListener(null);
    ivDietView = null;
    tvDietTimeView.setOnClickListener(null);
    tvDietTimeView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
