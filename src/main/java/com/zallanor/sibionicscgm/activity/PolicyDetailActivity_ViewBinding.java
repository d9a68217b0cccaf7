/*
 * Binds PolicyDetailActivity's back button, title and web view to its fields, and routes
 * back-button clicks to doClick. unbind can run once; it clears the three fields and detaches the
 * single listener.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
  private PolicyDetailActivity target;

  private View tvLoginBackView;

  @UiThread
  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyDetailActivity_ViewBinding(final PolicyDetailActivity target, View source) {
    // Kept so unbind can clear the activity's fields; null afterwards marks the binding as
    // released.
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
    // findRequiredViewAsType throws if the view is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit a null tvLoginBackView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.webView = null;

    // Detaching the listener removes its captured reference to the activity.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
  }
}
