/*
 * Binds a ReportAllFragment's fields to views in an inflated layout and later releases them, as a
 * ButterKnife Unbinder. The constructor looks up each required view by id, stores it in the
 * fragment's matching field, and gives four views click listeners that all forward to the
 * fragment's single doClick. It also keeps its own references to those four views so that unbind
 * can remove the listeners. The constructor runs once on the UI thread, and unbind may run only
 * once after it.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sibionicscgm.R;

public class ReportAllFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind call is detected.
   */
  private ReportAllFragment target;

  /**
   * These four references exist only so unbind can remove the listeners: the two scale icons and
   * the refresh view have no fragment field at all, and rlNetConnectState's fragment field is
   * nulled separately.
   */
  private View viewRlNetConnectState;

  private View viewIvScale;

  private View viewIvScale1;

  private View viewTvRefresh;

  @UiThread
  public ReportAllFragment_ViewBinding(final ReportAllFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException carrying the quoted description if the id is
    // missing from the layout or the view has another class, so a layout change that drops one of
    // these ids fails at bind time.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvBMI = Utils.findRequiredViewAsType(source, R.id.tvBMI, "field 'tvBMI'", TextView.class);
    target.tvCourseOfDisease = Utils.findRequiredViewAsType(source, R.id.tvCourseOfDisease, "field 'tvCourseOfDisease'", TextView.class);
    // Looked up untyped first so the same View can be both cast into the fragment field and given
    // a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rlNetConnectState, "field 'rlNetConnectState' and method 'doClick'");
    target.rlNetConnectState = Utils.castView(view, R.id.rlNetConnectState, "field 'rlNetConnectState'", RelativeLayout.class);
    viewRlNetConnectState = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // current one, then passes the clicked view to the fragment's doClick, which branches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.lineChartMulti = Utils.findRequiredViewAsType(source, R.id.lineChartMulti, "field 'lineChartMulti'", LineChart.class);
    target.lineChartAgp = Utils.findRequiredViewAsType(source, R.id.lineChartAgp, "field 'lineChartAgp'", LineChart.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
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
    // This view and the next two are bound only for clicks, so their descriptions mention just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_scale, "method 'doClick'");
    viewIvScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scale1, "method 'doClick'");
    viewIvScale1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'doClick'");
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Copies the target into a local and nulls the field before anything else, so a repeated call
   * hits the exception instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSex = null;
    target.tvAge = null;
    target.tvType = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvBMI = null;
    target.tvCourseOfDisease = null;
    target.rlNetConnectState = null;
    target.lineChartMulti = null;
    target.lineChartAgp = null;
    target.rcView = null;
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

    // Each anonymous listener captures the fragment, so while a listener is still attached, a view
    // that outlives the fragment would keep it reachable.
    viewRlNetConnectState.setOnClickListener(null);
    viewRlNetConnectState = null;
    viewIvScale.setOnClickListener(null);
    viewIvScale = null;
    viewIvScale1.setOnClickListener(null);
    viewIvScale1 = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
  }
}
