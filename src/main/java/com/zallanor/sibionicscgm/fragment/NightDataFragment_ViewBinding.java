/*
 * Binds a NightDataFragment's views from an inflated layout. The constructor assigns the chart,
 * the two lists and the two unit labels straight into the fragment's fields, throwing if any id is
 * missing. It also routes taps on the help icon to the fragment's doClick. unbind undoes this
 * once, nulling those fields and removing the help-icon listener; a second unbind throws.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sibionicscgm.R;

public class NightDataFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private NightDataFragment target;

  /**
   * Kept only so unbind can detach the click listener installed below.
   */
  private View ivHelpView;

  @UiThread
  public NightDataFragment_ViewBinding(final NightDataFragment target, View source) {
    this.target = target;

    View view;
    target.lineChartNight = Utils.findRequiredViewAsType(source, R.id.lineChartNight, "field 'lineChartNight'", LineChart.class);
    target.rcNightKindIndex = Utils.findRequiredViewAsType(source, R.id.rcNightKindIndex, "field 'rcNightKindIndex'", RecyclerView.class);
    target.rcNightMbg = Utils.findRequiredViewAsType(source, R.id.rcNightMbg, "field 'rcNightMbg'", RecyclerView.class);
    target.tvNightUnit = Utils.findRequiredViewAsType(source, R.id.tvNightUnit, "field 'tvNightUnit'", TextView.class);
    target.tvNightKindUnit = Utils.findRequiredViewAsType(source, R.id.tvNightKindUnit, "field 'tvNightKindUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'doClick'");
    ivHelpView = view;
    // The debouncing listener ignores taps that arrive too soon after a previous one, so a quick
    // double tap runs doClick once.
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
    NightDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartNight = null;
    target.rcNightKindIndex = null;
    target.rcNightMbg = null;
    target.tvNightUnit = null;
    target.tvNightKindUnit = null;

    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
