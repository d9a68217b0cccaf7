/*
 * Connects MultiDayOverlayFragment to its layout. The constructor looks up each annotated view by
 * id, assigns it to the fragment's field, and attaches a click listener on the help view that
 * forwards to doClick. unbind reverses all of this and may be called only once; after it, the
 * fragment no longer holds those views.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sibionicscgm.R;

public class MultiDayOverlayFragment_ViewBinding implements Unbinder {
  private MultiDayOverlayFragment target;

  /**
   * Keeps the help view only so that unbind can remove its listener.
   */
  private View view7f0900fd;

  @UiThread
  public MultiDayOverlayFragment_ViewBinding(final MultiDayOverlayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with that id and type; the quoted text names the field in the
    // failure message.
    target.lineChartMulti = Utils.findRequiredViewAsType(source, R.id.lineChartMulti, "field 'lineChartMulti'", LineChart.class);
    target.rg_healthIndex = Utils.findRequiredViewAsType(source, R.id.rg_healthIndex, "field 'rg_healthIndex'", RadioGroup.class);
    target.rbMbg = Utils.findRequiredViewAsType(source, R.id.rb_mbg, "field 'rbMbg'", RadioButton.class);
    target.rbReachRate = Utils.findRequiredViewAsType(source, R.id.rb_reachRate, "field 'rbReachRate'", RadioButton.class);
    target.rbHighRate = Utils.findRequiredViewAsType(source, R.id.rb_highRate, "field 'rbHighRate'", RadioButton.class);
    target.rbLowRate = Utils.findRequiredViewAsType(source, R.id.rb_lowRate, "field 'rbLowRate'", RadioButton.class);
    target.rbHbA1c = Utils.findRequiredViewAsType(source, R.id.rb_HbA1c, "field 'rbHbA1c'", RadioButton.class);
    target.tvHbA1cReason = Utils.findRequiredViewAsType(source, R.id.tvHbA1cReason, "field 'tvHbA1cReason'", TextView.class);
    target.tvHbA1cAdvice = Utils.findRequiredViewAsType(source, R.id.tvHbA1cAdvice, "field 'tvHbA1cAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'doClick'");
    view7f0900fd = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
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
    MultiDayOverlayFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartMulti = null;
    target.rg_healthIndex = null;
    target.rbMbg = null;
    target.rbReachRate = null;
    target.rbHighRate = null;
    target.rbLowRate = null;
    target.rbHbA1c = null;
    target.tvHbA1cReason = null;
    target.tvHbA1cAdvice = null;

    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
  }
}
