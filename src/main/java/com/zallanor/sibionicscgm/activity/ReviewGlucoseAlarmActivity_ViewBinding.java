/*
 * Binds ReviewGlucoseAlarmActivity's radio group, no-data label and list view, and sends clicks on
 * the back text, the alarm icon and the alarm text to the activity's doClick. The three clicked
 * views are held only in private fields here, never on the activity, so that unbind can detach
 * their listeners. unbind throws if called a second time. The radio group's checked listener is
 * not set here; the activity registers it in init.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class ReviewGlucoseAlarmActivity_ViewBinding implements Unbinder {
  private ReviewGlucoseAlarmActivity target;

  private View view7f090267;

  private View view7f0901f4;

  private View view7f090612;

  @UiThread
  public ReviewGlucoseAlarmActivity_ViewBinding(ReviewGlucoseAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws at bind time, with
   * the quoted description in the message.
   */
  @UiThread
  public ReviewGlucoseAlarmActivity_ViewBinding(final ReviewGlucoseAlarmActivity target, View source) {
    this.target = target;

    View view;
    // These three views get no click listener, so unbind only needs to null them on the activity.
    target.rg_alarm = Utils.findRequiredViewAsType(source, R.id.rg_alarm, "field 'rg_alarm'", RadioGroup.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "method 'doClick'");
    view7f0901f4 = view;
    // Each DebouncingOnClickListener drops clicks that arrive before the last accepted click's
    // re-enable runnable has run, then calls doClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlarm, "method 'doClick'");
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlarm, "method 'doClick'");
    view7f090612 = view;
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
    ReviewGlucoseAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_alarm = null;
    target.tvNoData = null;
    target.rcView = null;

    // Detaching each listener removes its hold on the activity, which it captured through target,
    // before the view reference is released.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f090612.setOnClickListener(null);
    view7f090612 = null;
  }
}
