/*
 * Connects DailyGlucoseFragment to its inflated layout. Five views are looked up and stored in the
 * fragment's fields, and two clickable views get listeners that forward to the fragment's doClick.
 * The constructor must run before the fragment uses those fields. unbind undoes all of it, and a
 * second call throws IllegalStateException.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.MultiEventRecordProgressView;

public class DailyGlucoseFragment_ViewBinding implements Unbinder {
  private DailyGlucoseFragment target;

  /**
   * Holds the help-curve view so unbind can remove its listener.
   */
  private View view7f0902b6;

  /**
   * Holds the date-select view so unbind can remove its listener.
   */
  private View view7f0901a8;

  @UiThread
  public DailyGlucoseFragment_ViewBinding(final DailyGlucoseFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, or if a typed lookup finds
    // a view of another class. The quoted string names the field or method in that error.
    target.lineChartSingle = Utils.findRequiredViewAsType(source, R.id.lineChartSingle, "field 'lineChartSingle'", LineChart.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.multiEvent = Utils.findRequiredViewAsType(source, R.id.multiEvent, "field 'multiEvent'", MultiEventRecordProgressView.class);
    view = Utils.findRequiredView(source, R.id.rlDateSelect, "method 'doClick'");
    view7f0901a8 = view;
    // The debouncing listener drops clicks that follow too closely on an accepted one, so a quick
    // double tap does not open two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelpCurve, "method 'doClick'");
    view7f0902b6 = view;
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
    DailyGlucoseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above. The fields nulled below
    // are what dataLoadComplete tests before drawing.
    this.target = null;

    target.lineChartSingle = null;
    target.tvWeek = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.multiEvent = null;

    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
  }
}
