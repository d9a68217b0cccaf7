/*
 * Connects FingerBloodActivity's annotated fields to views in its layout and sends clicks on five
 * views to its doClick. Views that also take clicks are looked up once, cast for the field where
 * one exists, and kept in the private view fields so unbind can remove their listeners. The
 * monitor-time and check rows get only a listener and no field. unbind nulls the activity's fields
 * and detaches every listener, and a second call throws.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.RulerView;

public class FingerBloodActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private FingerBloodActivity target;

  private View loginBackView;

  private View btSaveView;

  private View rlGetTimeView;

  private View rlMonitorTimeView;

  private View rlCheckView;

  @UiThread
  public FingerBloodActivity_ViewBinding(FingerBloodActivity target) {
    // Uses the window decor view as the search root, so the activity's content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerBloodActivity_ViewBinding(final FingerBloodActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tvGetTime, "field 'tvGetTime'", TextView.class);
    target.tvMonitorTime = Utils.findRequiredViewAsType(source, R.id.tvMonitorTime, "field 'tvMonitorTime'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.rvGlucoseValue = Utils.findRequiredViewAsType(source, R.id.rvGlucoseValue, "field 'rvGlucoseValue'", RulerView.class);
    target.ivMonitorPeriod = Utils.findRequiredViewAsType(source, R.id.ivMonitorPeriod, "field 'ivMonitorPeriod'", ImageView.class);
    target.tvBgValue = Utils.findRequiredViewAsType(source, R.id.tvBgValue, "field 'tvBgValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGetTime, "field 'rlGetTime' and method 'doClick'");
    target.rlGetTime = Utils.castView(view, R.id.rlGetTime, "field 'rlGetTime'", RelativeLayout.class);
    rlGetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // This row has no bound field, only the click listener; its view is still kept so unbind can
    // clear that listener.
    view = Utils.findRequiredView(source, R.id.rlMonitorTime, "method 'doClick'");
    rlMonitorTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCheck, "method 'doClick'");
    rlCheckView = view;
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
    FingerBloodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields that were bound are cleared; the two rows that have listeners alone are handled
    // through their view references below.
    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvGetTime = null;
    target.tvMonitorTime = null;
    target.tvCheck = null;
    target.rvGlucoseValue = null;
    target.ivMonitorPeriod = null;
    target.tvBgValue = null;
    target.tvUnit = null;
    target.btSave = null;
    target.rlGetTime = null;

    // Clearing the listeners stops the views from holding the anonymous classes that capture the
    // activity through target.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    rlGetTimeView.setOnClickListener(null);
    rlGetTimeView = null;
    rlMonitorTimeView.setOnClickListener(null);
    rlMonitorTimeView = null;
    rlCheckView.setOnClickListener(null);
    rlCheckView = null;
  }
}
