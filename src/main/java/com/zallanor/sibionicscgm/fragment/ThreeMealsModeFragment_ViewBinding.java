/*
 * Connects the fragment's views to its fields and its scale icon to doClick, then undoes both. The
 * constructor finds each view by id with a required, typed lookup and assigns it to the fragment,
 * and routes clicks on the icon through a DebouncingOnClickListener. unbind clears the fields and
 * the listener and drops its target, so a second call throws IllegalStateException.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sibionicscgm.R;

public class ThreeMealsModeFragment_ViewBinding implements Unbinder {
  private ThreeMealsModeFragment target;

  /**
   * Kept so unbind can remove the click listener it set on the scale icon.
   */
  private View view7f09010a;

  @UiThread
  public ThreeMealsModeFragment_ViewBinding(ThreeMealsModeFragment target, View source) {
    this.target = target;

    View view;
    target.rgMeal = Utils.findRequiredViewAsType(source, R.id.rg_meal, "field 'rgMeal'", RadioGroup.class);
    target.lineChartMeals = Utils.findRequiredViewAsType(source, R.id.lineChartMeals, "field 'lineChartMeals'", LineChart.class);
    target.rcMealKindIndex = Utils.findRequiredViewAsType(source, R.id.rcMealKindIndex, "field 'rcMealKindIndex'", RecyclerView.class);
    target.rcMealMbg = Utils.findRequiredViewAsType(source, R.id.rcMealMbg, "field 'rcMealMbg'", RecyclerView.class);
    target.tvDailyUnit = Utils.findRequiredViewAsType(source, R.id.tvDailyUnit, "field 'tvDailyUnit'", TextView.class);
    target.tvThreeMealUnit = Utils.findRequiredViewAsType(source, R.id.tvThreeMealUnit, "field 'tvThreeMealUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scale, "method 'doClick'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeMealsModeFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMeal = null;
    target.lineChartMeals = null;
    target.rcMealKindIndex = null;
    target.rcMealMbg = null;
    target.tvDailyUnit = null;
    target.tvThreeMealUnit = null;

    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
  }
}
