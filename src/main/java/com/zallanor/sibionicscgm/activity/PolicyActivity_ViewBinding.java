/*
 * Binds PolicyActivity's back button and title to its fields and sends clicks from the back button
 * and the service and privacy rows to its doClick. The constructor performs every lookup and
 * listener setup. unbind may be called once: it clears the fields and detaches all three
 * listeners.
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

public class PolicyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * released.
   */
  private PolicyActivity target;

  private View tvLoginBackView;

  private View rlServiceView;

  private View rlPrivacyView;

  @UiThread
  public PolicyActivity_ViewBinding(PolicyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The service and privacy rows have no activity fields; they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.rlService, "method 'doClick'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPrivacy, "method 'doClick'");
    rlPrivacyView = view;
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
    PolicyActivity target = this.target;
    // A second unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;

    // Removing the listeners drops their captured reference to the activity.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
  }
}
