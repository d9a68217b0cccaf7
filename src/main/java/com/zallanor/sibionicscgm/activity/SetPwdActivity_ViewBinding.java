/*
 * Binds SetPwdActivity's views with ButterKnife. The constructor looks up seven views from a
 * source view and writes them into the activity's fields. It also attaches debouncing click
 * listeners to three views, and all three forward to the activity's doClick, which has to tell
 * them apart by view id. unbind reverses this: it nulls the fields, detaches the listeners, and
 * may run only once per binding.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.ClearEditText;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private SetPwdActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View view7f09005c;

  private View view7f09004f;

  private View view7f090106;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cetPhone, "field 'cetPhone'", ClearEditText.class);
    target.cetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cetVerifyCode, "field 'cetVerifyCode'", ClearEditText.class);
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cetNewPwd, "field 'cetNewPwd'", ClearEditText.class);
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    // Fetched as a plain View first because this view both fills a field and takes a click
    // listener. Each required lookup fails with the quoted description if the id is absent.
    view = Utils.findRequiredView(source, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode' and method 'doClick'");
    target.btnGainVerifyCode = Utils.castView(view, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode'", Button.class);
    view7f09005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btComplete, "field 'btComplete' and method 'doClick'");
    target.btComplete = Utils.castView(view, R.id.btComplete, "field 'btComplete'", TextView.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // This view gets a listener only and no activity field, so unbind clears its listener but has
    // no field to null.
    view = Utils.findRequiredView(source, R.id.iv_loginBack, "method 'doClick'");
    view7f090106 = view;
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
    SetPwdActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.cetPhone = null;
    target.cetVerifyCode = null;
    target.cetNewPwd = null;
    target.tvErrHint = null;
    target.btnGainVerifyCode = null;
    target.btComplete = null;

    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
