/*
 * ButterKnife binding for AGPFragment. The constructor finds each required view in source and
 * assigns it to the fragment's non-private fields. It also routes help-icon clicks to doClick, and
 * unbind reverses all of this. Binding must happen before init uses these fields.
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

public class AGPFragment_ViewBinding implements Unbinder {
  private AGPFragment target;

  private View viewIvHelp;

  @UiThread
  public AGPFragment_ViewBinding(final AGPFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the view is absent or has another
    // type.
    target.lineChartAgp = Utils.findRequiredViewAsType(source, R.id.lineChartAgp, "field 'lineChartAgp'", LineChart.class);
    target.rg_healthIndex = Utils.findRequiredViewAsType(source, R.id.rg_healthIndex, "field 'rg_healthIndex'", RadioGroup.class);
    target.rbGE = Utils.findRequiredViewAsType(source, R.id.rb_ge, "field 'rbGE'", RadioButton.class);
    target.rbIDR = Utils.findRequiredViewAsType(source, R.id.rb_idr, "field 'rbIDR'", RadioButton.class);
    target.rbIQR = Utils.findRequiredViewAsType(source, R.id.rb_iqr, "field 'rbIQR'", RadioButton.class);
    target.rbCM = Utils.findRequiredViewAsType(source, R.id.rb_cm, "field 'rbCM'", RadioButton.class);
    target.rbLBGR = Utils.findRequiredViewAsType(source, R.id.rb_lbgr, "field 'rbLBGR'", RadioButton.class);
    target.rbHBGR = Utils.findRequiredViewAsType(source, R.id.rb_hbgr, "field 'rbHBGR'", RadioButton.class);
    target.tvHbA1cReason = Utils.findRequiredViewAsType(source, R.id.tvHbA1cReason, "field 'tvHbA1cReason'", TextView.class);
    target.tvHbA1cAdvice = Utils.findRequiredViewAsType(source, R.id.tvHbA1cAdvice, "field 'tvHbA1cAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'doClick'");
    viewIvHelp = view;
    // The debouncing listener drops repeat clicks that arrive close together before it forwards
    // one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
  }

  /**
   * Nulls the fragment's view fields and removes the click listener. A second call throws, because
   * the target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AGPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChartAgp = null;
    target.rg_healthIndex = null;
    target.rbGE = null;
    target.rbIDR = null;
    target.rbIQR = null;
    target.rbCM = null;
    target.rbLBGR = null;
    target.rbHBGR = null;
    target.tvHbA1cReason = null;
    target.tvHbA1cAdvice = null;

    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
  }
}
