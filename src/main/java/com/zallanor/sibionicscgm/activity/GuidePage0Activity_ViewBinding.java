/*
 * Routes taps on GuidePage0Activity's skip, watch and next step views to its doClick. Each view is
 * kept here so unbind can detach its listener. No fields of the activity are assigned, because it
 * declares no bound views.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class GuidePage0Activity_ViewBinding implements Unbinder {
  private GuidePage0Activity target;

  private View skipView;

  private View watchView;

  private View nextStepView;

  @UiThread
  public GuidePage0Activity_ViewBinding(GuidePage0Activity target) {
    // Uses the window decor view as the search root, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePage0Activity_ViewBinding(final GuidePage0Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id. DebouncingOnClickListener ignores repeated
    // taps that arrive before the main thread has finished handling the first one.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'doClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWatch, "method 'doClick'");
    watchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNextStep, "method 'doClick'");
    nextStepView = view;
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
    GuidePage0Activity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing
    // listeners that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    skipView.setOnClickListener(null);
    skipView = null;
    watchView.setOnClickListener(null);
    watchView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
