/*
 * Connects the SMS-login screen's views to VerifyCodeLoginActivity. Six views are stored in the
 * activity's fields. Nine views get click listeners, two of them also stored as fields, and each
 * listener calls the activity's doClick with the clicked view. References to the nine clickable
 * views stay in this object, so unbind can strip their listeners; unbind also nulls the six
 * fields, and it can run only once.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.ClearEditText;

public class VerifyCodeLoginActivity_ViewBinding implements Unbinder {
  private VerifyCodeLoginActivity target;

  private View btLoginInView;

  private View btnGainVerifyCodeView;

  private View ivLoginBackView;

  private View tvRegisterView;

  private View ivDownBackView;

  private View tvPwdLoginView;

  private View ivOtherLoginView;

  private View tvPrivacyView;

  private View tvProtocolView;

  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target) {
    // With only the activity given, the lookup root is its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(final VerifyCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // A typed lookup throws when the id is missing from the layout or the view cannot be cast to
    // the requested class. The field name in the description appears in that message.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cetPhone, "field 'cetPhone'", ClearEditText.class);
    target.cetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cetVerifyCode, "field 'cetVerifyCode'", ClearEditText.class);
    // When a view is both a field and a click target, it is looked up once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btLoginIn, "field 'btLoginIn' and method 'doClick'");
    // The cast type is TextView because the activity declares btLoginIn as a TextView.
    target.btLoginIn = Utils.castView(view, R.id.btLoginIn, "field 'btLoginIn'", TextView.class);
    btLoginInView = view;
    // Each listener passes the clicked view unchanged, and the activity's doClick switches on its
    // id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode' and method 'doClick'");
    target.btnGainVerifyCode = Utils.castView(view, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode'", Button.class);
    btnGainVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    // Views bound only for clicks have no activity field. Only the listener is attached, and the
    // view is remembered so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.iv_loginBack, "method 'doClick'");
    ivLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'doClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDownBack, "method 'doClick'");
    ivDownBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPwdLogin, "method 'doClick'");
    tvPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherLogin, "method 'doClick'");
    ivOtherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'doClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'doClick'");
    tvProtocolView = view;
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
    VerifyCodeLoginActivity target = this.target;
    // Nulling target first makes any second call throw here, before it can reach views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetVerifyCode = null;
    target.btLoginIn = null;
    target.btnGainVerifyCode = null;
    target.cbAgree = null;
    target.tvErrHint = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbind.
    btLoginInView.setOnClickListener(null);
    btLoginInView = null;
    btnGainVerifyCodeView.setOnClickListener(null);
    btnGainVerifyCodeView = null;
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivDownBackView.setOnClickListener(null);
    ivDownBackView = null;
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    ivOtherLoginView.setOnClickListener(null);
    ivOtherLoginView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
