/*
 * Connects the password login screen's views to the fields of PwdLoginActivity and sends their
 * clicks to its doClick. The constructor looks up each view under the given root and assigns typed
 * fields. It also keeps its own reference to every clickable view, so that unbind can detach the
 * listeners after nulling the activity's fields. A missing id makes the required lookup throw. The
 * layout must therefore be in place before construction, and unbind can run only once.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.ClearEditText;

public class PwdLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here marks the binding as already cleared.
   */
  private PwdLoginActivity target;

  /**
   * These five views are held only so unbind can remove their listeners; tv_loginBack, tvPrivacy
   * and tvProtocol have no field on the activity and are reachable only here.
   */
  private View tvForgetPwdView;

  private View btLoginInView;

  private View tvLoginBackView;

  private View tvPrivacyView;

  private View tvProtocolView;

  @UiThread
  public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
    this.target = target;

    View view;
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cetPhone, "field 'cetPhone'", ClearEditText.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cetPwd, "field 'cetPwd'", ClearEditText.class);
    // One lookup serves both the field and the click listener; the description text appears only
    // in the exception raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'doClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
    // handled; all five clickable views funnel into the same doClick, which must tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btLoginIn, "field 'btLoginIn' and method 'doClick'");
    target.btLoginIn = Utils.castView(view, R.id.btLoginIn, "field 'btLoginIn'", TextView.class);
    btLoginInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "method 'doClick'");
    tvLoginBackView = view;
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
    PwdLoginActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetPwd = null;
    target.tvForgetPwd = null;
    target.tvErrHint = null;
    target.btLoginIn = null;
    target.cbAgree = null;

    // Removing each listener releases the anonymous listener objects, which capture the activity
    // through target.
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btLoginInView.setOnClickListener(null);
    btLoginInView = null;
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
