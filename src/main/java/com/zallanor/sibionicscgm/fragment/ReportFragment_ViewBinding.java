/*
 * Binds the views of the report layout to fields of a ReportFragment and sends clicks on four
 * views to its doClick method. The constructor looks up each view by id under the given root and
 * casts it where the field needs a specific type. It also keeps the four clickable views in its
 * own fields so that unbind can detach their listeners later. Binding and unbinding each run once,
 * in that order: unbind clears the fragment's view fields, removes the listeners and refuses a
 * second call.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sibionicscgm.R;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReportFragment target;

  /**
   * Held only so that unbind can remove the click listener. The same holds for the three view
   * fields below.
   */
  private View rlNetConnectStateView;

  private View ivScaleView;

  private View ivScale1View;

  private View tvRefreshView;

  /**
   * Every lookup here is required, so a layout missing any of these ids makes the constructor
   * throw. The quoted description names the field or method in that error.
   */
  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the view is found once and
    // then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlNetConnectState, "field 'rlNetConnectState' and method 'doClick'");
    target.rlNetConnectState = Utils.castView(view, R.id.rlNetConnectState, "field 'rlNetConnectState'", RelativeLayout.class);
    rlNetConnectStateView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps reach
    // doClick once. All four clickable views share one handler, which must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.lineChartMulti = Utils.findRequiredViewAsType(source, R.id.lineChartMulti, "field 'lineChartMulti'", LineChart.class);
    target.lineChartAgp = Utils.findRequiredViewAsType(source, R.id.lineChartAgp, "field 'lineChartAgp'", LineChart.class);
    target.tvAvgGlucose = Utils.findRequiredViewAsType(source, R.id.tvAvgGlucose, "field 'tvAvgGlucose'", TextView.class);
    target.tvMBGAnalysis = Utils.findRequiredViewAsType(source, R.id.tvMBGAnalysis, "field 'tvMBGAnalysis'", TextView.class);
    target.tvMBGAdvice = Utils.findRequiredViewAsType(source, R.id.tvMBGAdvice, "field 'tvMBGAdvice'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvComplianceRateAnalysis = Utils.findRequiredViewAsType(source, R.id.tvComplianceRateAnalysis, "field 'tvComplianceRateAnalysis'", TextView.class);
    target.tvComplianceRateAdvice = Utils.findRequiredViewAsType(source, R.id.tvComplianceRateAdvice, "field 'tvComplianceRateAdvice'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvAboveTargetAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAboveTargetAnalysis, "field 'tvAboveTargetAnalysis'", TextView.class);
    target.tvAboveTargetAdvice = Utils.findRequiredViewAsType(source, R.id.tvAboveTargetAdvice, "field 'tvAboveTargetAdvice'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", TextView.class);
    target.tvBelowTargetAnalysis = Utils.findRequiredViewAsType(source, R.id.tvBelowTargetAnalysis, "field 'tvBelowTargetAnalysis'", TextView.class);
    target.tvBelowTargetAdvice = Utils.findRequiredViewAsType(source, R.id.tvBelowTargetAdvice, "field 'tvBelowTargetAdvice'", TextView.class);
    target.tvHbA1cValue = Utils.findRequiredViewAsType(source, R.id.tvHbA1cValue, "field 'tvHbA1cValue'", TextView.class);
    target.tvHbA1cSummary = Utils.findRequiredViewAsType(source, R.id.tvHbA1cSummary, "field 'tvHbA1cSummary'", TextView.class);
    target.tvHbA1cReason = Utils.findRequiredViewAsType(source, R.id.tvHbA1cReason, "field 'tvHbA1cReason'", TextView.class);
    target.tvHbA1cAdvice = Utils.findRequiredViewAsType(source, R.id.tvHbA1cAdvice, "field 'tvHbA1cAdvice'", TextView.class);
    // This view and the next two are bound only for clicks; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_scale, "method 'doClick'");
    ivScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scale1, "method 'doClick'");
    ivScale1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'doClick'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNetConnectState = null;
    target.lineChartMulti = null;
    target.lineChartAgp = null;
    target.tvAvgGlucose = null;
    target.tvMBGAnalysis = null;
    target.tvMBGAdvice = null;
    target.tvTitle1 = null;
    target.tvComplianceRateAnalysis = null;
    target.tvComplianceRateAdvice = null;
    target.tvTitle2 = null;
    target.tvAboveTargetAnalysis = null;
    target.tvAboveTargetAdvice = null;
    target.tvTitle3 = null;
    target.tvBelowTargetAnalysis = null;
    target.tvBelowTargetAdvice = null;
    target.tvHbA1cValue = null;
    target.tvHbA1cSummary = null;
    target.tvHbA1cReason = null;
    target.tvHbA1cAdvice = null;

    // Removing the listeners stops any view that outlives the binding from calling doClick on the
    // fragment.
    rlNetConnectStateView.setOnClickListener(null);
    rlNetConnectStateView = null;
    ivScaleView.setOnClickListener(null);
    ivScaleView = null;
    ivScale1View.setOnClickListener(null);
    ivScale1View = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
