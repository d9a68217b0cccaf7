/*
 * Binds RepairPwdActivity's back text, title, account text and password box from its layout, and
 * sends clicks on the back text and the next-step button to the activity's doClick. Each clickable
 * view is also kept in a private field so that unbind can remove its listener. unbind may run only
 * once and throws on a second call.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class RepairPwdActivity_ViewBinding implements Unbinder {
  private RepairPwdActivity target;

  private View view7f0901f4;

  private View view7f0903ef;

  /**
   * Uses the window's decor view as the lookup root, so the content view must be set before
   * binding.
   */
  @UiThread
  public RepairPwdActivity_ViewBinding(RepairPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairPwdActivity_ViewBinding(final RepairPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // btNextStep is wired only for clicks and is not a field of the activity. After binding, it is
    // held only in view7f0903ef.
    view = Utils.findRequiredView(source, R.id.btNextStep, "method 'doClick'");
    view7f0903ef = view;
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
    RepairPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvAccount = null;
    target.etPwd = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // keeps the activity alive through target.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
  }
}
