/*
 * Binds MonitorConnectedFragment's view fields to views found by id under the given root, and
 * sends clicks on four views (the medical advice text, the chart, the Bluetooth-state row and the
 * reminder row) to the fragment's doClick. The constructor must run once, after the layout has
 * been inflated. unbind must then run once when the view goes away, clearing every field and
 * detaching every listener so the fragment keeps no views that are gone. The binding keeps its own
 * references to the target and the four clickable views so that unbind can find them.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.ImageView;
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
import com.zallanor.sibionicscgm.widget.CircleImageView;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

/**
 * Binds the monitor screen's readings, state, chart and lists; four views send clicks to doClick.
 */
public class MonitorConnectedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that null to reject a second call.
   */
  private MonitorConnectedFragment target;

  /**
   * Kept only so unbind can detach the click listener. The same view is also stored in the
   * fragment as tvMedicalAdvice.
   */
  private View tvMedicalAdviceView;

  private View charViewView;

  /**
   * The Bluetooth-state row has no fragment field, so this is the only reference to it that unbind
   * can use.
   */
  private View llBleStateView;

  private View rlReminderView;

  @UiThread
  public MonitorConnectedFragment_ViewBinding(final MonitorConnectedFragment target, View source) {
    this.target = target;

    View view;
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tvDeadline, "field 'tvDeadline'", TextView.class);
    target.tvGlucoseValue = Utils.findRequiredViewAsType(source, R.id.tv_glucose_value, "field 'tvGlucoseValue'", TextView.class);
    target.tvGlucoseUnit = Utils.findRequiredViewAsType(source, R.id.tv_glucose_unit, "field 'tvGlucoseUnit'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    target.tvUpdateNum = Utils.findRequiredViewAsType(source, R.id.tvUpdateNum, "field 'tvUpdateNum'", TextView.class);
    target.tvUsedDay = Utils.findRequiredViewAsType(source, R.id.tvUsedDay, "field 'tvUsedDay'", TextView.class);
    target.tvDownOrUp = Utils.findRequiredViewAsType(source, R.id.tvDownOrUp, "field 'tvDownOrUp'", TextView.class);
    target.tvConclusion = Utils.findRequiredViewAsType(source, R.id.tvConclusion, "field 'tvConclusion'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tvBleState = Utils.findRequiredViewAsType(source, R.id.tvBleState, "field 'tvBleState'", TextView.class);
    target.ivBleState = Utils.findRequiredViewAsType(source, R.id.ivBleState, "field 'ivBleState'", ImageView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    // The view is looked up untyped first because it both becomes a field and gets a listener.
    // castView then checks that it really is a TextView.
    view = Utils.findRequiredView(source, R.id.tvMedicalAdvice, "field 'tvMedicalAdvice' and method 'doClick'");
    target.tvMedicalAdvice = Utils.castView(view, R.id.tvMedicalAdvice, "field 'tvMedicalAdvice'", TextView.class);
    tvMedicalAdviceView = view;
    // The debouncing listener ignores a repeat click until the previous one has been handled.
    // Every bound listener forwards to the single fragment doClick, which must tell the views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    target.eventRecordPv = Utils.findRequiredViewAsType(source, R.id.eventRecordPv, "field 'eventRecordPv'", EventRecordProgressView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", TextView.class);
    target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tvUnit3, "field 'tvUnit3'", TextView.class);
    // The field name and the layout id differ here, so renaming either one must keep them matched.
    target.tvMaxWave = Utils.findRequiredViewAsType(source, R.id.tvBgMaxWave, "field 'tvMaxWave'", TextView.class);
    target.tvBgMax = Utils.findRequiredViewAsType(source, R.id.tvBgMax, "field 'tvBgMax'", TextView.class);
    target.tvBgMin = Utils.findRequiredViewAsType(source, R.id.tvBgMin, "field 'tvBgMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.char_view, "field 'mChart' and method 'doClick'");
    target.mChart = Utils.castView(view, R.id.char_view, "field 'mChart'", LineChart.class);
    charViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // This view is bound for its click only and gets no fragment field.
    view = Utils.findRequiredView(source, R.id.llBleState, "method 'doClick'");
    llBleStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlReminder, "method 'doClick'");
    rlReminderView = view;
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
    MonitorConnectedFragment target = this.target;
    // A second call to unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call trips the check above.
    this.target = null;

    target.tvDeadline = null;
    target.tvGlucoseValue = null;
    target.tvGlucoseUnit = null;
    target.tvUpdateTime = null;
    target.tvUpdateNum = null;
    target.tvUsedDay = null;
    target.tvDownOrUp = null;
    target.tvConclusion = null;
    target.rlContent = null;
    target.tvBleState = null;
    target.ivBleState = null;
    target.civ_head = null;
    target.tvMedicalAdvice = null;
    target.rcView = null;
    target.eventRecordPv = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.tvUnit3 = null;
    target.tvMaxWave = null;
    target.tvBgMax = null;
    target.tvBgMin = null;
    target.mChart = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes after unbind.
    tvMedicalAdviceView.setOnClickListener(null);
    tvMedicalAdviceView = null;
    charViewView.setOnClickListener(null);
    charViewView = null;
    llBleStateView.setOnClickListener(null);
    llBleStateView = null;
    rlReminderView.setOnClickListener(null);
    rlReminderView = null;
  }
}
