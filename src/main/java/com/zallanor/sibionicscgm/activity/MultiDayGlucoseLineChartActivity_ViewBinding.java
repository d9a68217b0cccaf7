/*
 * Binds the three views of MultiDayGlucoseLineChartActivity by resource id, from either the
 * window's decor view or a given root view, and sets them back to null on unbind.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sibionicscgm.R;

public class MultiDayGlucoseLineChartActivity_ViewBinding implements Unbinder {
  private MultiDayGlucoseLineChartActivity target;

  @UiThread
  public MultiDayGlucoseLineChartActivity_ViewBinding(MultiDayGlucoseLineChartActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this constructor
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiDayGlucoseLineChartActivity_ViewBinding(MultiDayGlucoseLineChartActivity target,
      View source) {
    this.target = target;

    target.lineChartMulti = Utils.findRequiredViewAsType(source, R.id.char_multi_day, "field 'lineChartMulti'", LineChart.class);
    target.tv_loginBack = Utils.findRequiredViewAsType(source, R.id.tv_loginBack, "field 'tv_loginBack'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiDayGlucoseLineChartActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartMulti = null;
    target.tv_loginBack = null;
    target.tv_title = null;
  }
}
