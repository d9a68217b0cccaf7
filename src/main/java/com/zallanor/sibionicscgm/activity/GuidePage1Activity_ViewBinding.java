/*
 * Routes taps on GuidePage1Activity's skip, watch and next step views to its doClick. Each view is
 * kept so unbind can detach its listener. The activity has no bound fields, so only listeners are
 * set and cleared.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class GuidePage1Activity_ViewBinding implements Unbinder {
  private GuidePage1Activity target;

  private View skipView;

  private View watchView;

  private View nextStepView;

  @UiThread
  public GuidePage1Activity_ViewBinding(GuidePage1Activity target) {
    // Searches from the window decor view, so this constructor needs the activity's content view
    // to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePage1Activity_ViewBinding(final GuidePage1Activity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time. The debouncing listener drops further taps until the main
    // thread has handled the current one.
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
    GuidePage1Activity target = this.target;
    // Once target is nulled, any later unbind call throws here instead of clearing again.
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
