/*
 * Connects AlarmSetActivity's seven annotated text fields and its doClick handler to the inflated
 * layout, and releases them in unbind. The back view is both stored in an activity field and given
 * a click listener. The five row containers are looked up only for clicks and kept in private
 * fields here so that unbind can detach them. Every listener forwards to target.doClick, which
 * tells the views apart by id.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class AlarmSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, it also marks whether the bindings are
   * still live.
   */
  private AlarmSetActivity target;

  private View loginBackView;

  private View rlSwitchView;

  private View rlUpperLimitView;

  private View rlLowLimitView;

  private View rlAlarmUpperView;

  private View rlAlarmLowView;

  @UiThread
  public AlarmSetActivity_ViewBinding(AlarmSetActivity target) {
    // Searches under the window's decor view, so the content layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmSetActivity_ViewBinding(final AlarmSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string names what needs this view and appears in the exception raised when
    // the id is missing. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a double tap
    // on the back view runs finish and the event post once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and type check, so a missing id or a wrong class
    // stops binding with an exception.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tvAlarm, "field 'tvAlarm'", TextView.class);
    target.tvLimitUpperLimit = Utils.findRequiredViewAsType(source, R.id.tvLimitUpperLimit, "field 'tvLimitUpperLimit'", TextView.class);
    target.tvLimitLowLimit = Utils.findRequiredViewAsType(source, R.id.tvLimitLowLimit, "field 'tvLimitLowLimit'", TextView.class);
    target.tvLimitUpperAlarm = Utils.findRequiredViewAsType(source, R.id.tvLimitUpperAlarm, "field 'tvLimitUpperAlarm'", TextView.class);
    target.tvLimitLowAlarm = Utils.findRequiredViewAsType(source, R.id.tvLimitLowAlarm, "field 'tvLimitLowAlarm'", TextView.class);
    // The local view variable is reused for each row, so only the private field keeps each
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.rlSwitch, "method 'doClick'");
    rlSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUpperLimit, "method 'doClick'");
    rlUpperLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLowLimit, "method 'doClick'");
    rlLowLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAlarmUpper, "method 'doClick'");
    rlAlarmUpperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAlarmLow, "method 'doClick'");
    rlAlarmLowView = view;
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
    AlarmSetActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvAlarm = null;
    target.tvLimitUpperLimit = null;
    target.tvLimitLowLimit = null;
    target.tvLimitUpperAlarm = null;
    target.tvLimitLowAlarm = null;

    // Every row listener is removed before its reference is dropped, so no row calls back into the
    // released activity.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    rlSwitchView.setOnClickListener(null);
    rlSwitchView = null;
    rlUpperLimitView.setOnClickListener(null);
    rlUpperLimitView = null;
    rlLowLimitView.setOnClickListener(null);
    rlLowLimitView = null;
    rlAlarmUpperView.setOnClickListener(null);
    rlAlarmUpperView = null;
    rlAlarmLowView.setOnClickListener(null);
    rlAlarmLowView = null;
  }
}
