/*
 * Binds SettingsActivity's two text views and attaches debouncing click listeners to four views.
 * Each listener forwards to the activity's doClick, which switches on the clicked view's id.
 * unbind nulls the two fields, detaches all four listeners, and throws if called a second time.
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

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view7f09033d;

  private View view7f0901a2;

  private View view7f0901cd;

  private View view7f090053;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the window's decor view, so each id must exist in the inflated activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // tv_loginBack both fills a field and takes a listener, so it is looked up as a View and then
    // cast. A required lookup fails with the quoted description if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The next three views have listeners only. Their references are kept solely so that unbind
    // can detach those listeners.
    view = Utils.findRequiredView(source, R.id.rlCleanCache, "method 'doClick'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRepairPwd, "method 'doClick'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btExit, "method 'doClick'");
    view7f090053 = view;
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
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;

    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
  }
}
