/*
 * Connects five required views of a MonitorPeriodDialog to the dialog's single onClick handler,
 * and later disconnects them. The one-argument constructor searches from the dialog window's decor
 * view. The two-argument constructor looks up each id under the given source view, keeps the view
 * in a field and installs a debouncing listener that forwards the click to target.onClick. unbind
 * may run only once after construction: it drops the target and removes every listener.
 */
package com.zallanor.sibionicscgm.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class MonitorPeriodDialog_ViewBinding implements Unbinder {
  private MonitorPeriodDialog target;

  private View view7f090289;

  private View view7f0901ac;

  private View view7f090194;

  private View view7f090198;

  private View view7f090199;

  @UiThread
  public MonitorPeriodDialog_ViewBinding(MonitorPeriodDialog target) {
    // getDecorView is the window's root view, so any id in the dialog's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorPeriodDialog_ViewBinding(final MonitorPeriodDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.tvCloseD, "method 'onClick'");
    view7f090289 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEmptyStomach, "method 'onClick'");
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAfterMeal, "method 'onClick'");
    view7f090194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAtNight, "method 'onClick'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBedtime, "method 'onClick'");
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the target and view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous class that captures target, so the views stop
    // referencing the dialog.
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
