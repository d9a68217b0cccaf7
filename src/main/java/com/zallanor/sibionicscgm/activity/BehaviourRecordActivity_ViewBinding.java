/*
 * Connects BehaviourRecordActivity's two text fields and its eight clickable rows to the layout.
 * The back control is both a field and a click target. The six rows opening an event list and the
 * diet row are click targets only. Each row's view is held in its own field so that unbind can
 * detach that listener. The constructor needs the layout already inflated, and unbind can run only
 * once.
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

public class BehaviourRecordActivity_ViewBinding implements Unbinder {
  private BehaviourRecordActivity target;

  /**
   * One field per clicked view. Each exists only so unbind can detach that view's click listener.
   */
  private View loginBackView;

  private View dietView;

  private View sportView;

  private View medicationView;

  private View insulinView;

  private View bgView;

  private View sleepView;

  private View bodyStateView;

  @UiThread
  public BehaviourRecordActivity_ViewBinding(BehaviourRecordActivity target) {
    // Searches the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BehaviourRecordActivity_ViewBinding(final BehaviourRecordActivity target, View source) {
    this.target = target;

    View view;
    // tv_loginBack is both stored in the activity and wired to doClick, so it is looked up once
    // and cast.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Rows bound only to a method are not stored on the activity. Any id missing from the layout
    // fails here.
    view = Utils.findRequiredView(source, R.id.rlDiet, "method 'doClick'");
    dietView = view;
    // Every row gets its own debouncing listener, and each forwards the clicked view to doClick.
    // The activity then tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSport, "method 'doClick'");
    sportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMedication, "method 'doClick'");
    medicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInsulin, "method 'doClick'");
    insulinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBg, "method 'doClick'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSleep, "method 'doClick'");
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The body-state row is the last one bound. It routes to the HEATH event list.
    view = Utils.findRequiredView(source, R.id.rlBodyState, "method 'doClick'");
    bodyStateView = view;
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
    BehaviourRecordActivity target = this.target;
    // Calling unbind twice fails, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;

    // Detaches all eight listeners, so the views no longer hold references to the cleared
    // activity.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    dietView.setOnClickListener(null);
    dietView = null;
    sportView.setOnClickListener(null);
    sportView = null;
    medicationView.setOnClickListener(null);
    medicationView = null;
    insulinView.setOnClickListener(null);
    insulinView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    bodyStateView.setOnClickListener(null);
    bodyStateView = null;
  }
}
