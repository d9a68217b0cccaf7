/*
 * Binds the weight screen to WeightKgSelectActivity. Three views are stored in the activity's
 * fields. Back and Complete get click listeners that pass the clicked view to doClick, which picks
 * the action by id. Both clickable views are kept here, so unbind can remove their listeners;
 * unbind then nulls the fields, and it can run only once.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.RulerView;

public class WeightKgSelectActivity_ViewBinding implements Unbinder {
  private WeightKgSelectActivity target;

  private View ivLoginBackView;

  private View btCompleteView;

  @UiThread
  public WeightKgSelectActivity_ViewBinding(WeightKgSelectActivity target) {
    // With only the activity given, lookups start at its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightKgSelectActivity_ViewBinding(final WeightKgSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvWeightKg = Utils.findRequiredViewAsType(source, R.id.tvWeightKg, "field 'tvWeightKg'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    // The ruler is cast to RulerView; a missing id or another class makes the lookup throw, naming
    // this field.
    target.rulerViewKg = Utils.findRequiredViewAsType(source, R.id.rulerViewKg, "field 'rulerViewKg'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.iv_loginBack, "method 'doClick'");
    ivLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Complete has no activity field, so only its listener is bound, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btComplete, "method 'doClick'");
    btCompleteView = view;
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
    WeightKgSelectActivity target = this.target;
    // Clearing target first means a second call throws here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeightKg = null;
    target.ivSex = null;
    target.rulerViewKg = null;

    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    btCompleteView.setOnClickListener(null);
    btCompleteView = null;
  }
}
