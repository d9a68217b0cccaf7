/*
 * Binds GlucoseParamsActivity to its layout. The constructor assigns the back, title, unit and
 * root views into the activity. It also points taps on the back view and on the unit, calibration
 * and data export rows at the activity's doClick, which tells them apart by view id. Each
 * clickable view is kept in its own field so that unbind can later remove its listener.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class GlucoseParamsActivity_ViewBinding implements Unbinder {
  private GlucoseParamsActivity target;

  private View loginBackView;

  private View unitView;

  private View calibrationView;

  private View dataExportView;

  @UiThread
  public GlucoseParamsActivity_ViewBinding(GlucoseParamsActivity target) {
    // Looks up ids in the window decor view, so this form works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlucoseParamsActivity_ViewBinding(final GlucoseParamsActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so one lookup serves both. castView then
    // checks that it is a TextView and throws with this description if it is not.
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
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    // The three rows are looked up only as click targets, so the activity gets no field for them;
    // a missing id fails at bind time instead of on the first tap.
    view = Utils.findRequiredView(source, R.id.rlUnit, "method 'doClick'");
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCalibration, "method 'doClick'");
    calibrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDataExport, "method 'doClick'");
    dataExportView = view;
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
    GlucoseParamsActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws without touching the already
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvUnit = null;
    target.llRoot = null;

    // Removing each listener drops that anonymous listener's reference to target, so the views no
    // longer keep the activity reachable after unbind.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    calibrationView.setOnClickListener(null);
    calibrationView = null;
    dataExportView.setOnClickListener(null);
    dataExportView = null;
  }
}
