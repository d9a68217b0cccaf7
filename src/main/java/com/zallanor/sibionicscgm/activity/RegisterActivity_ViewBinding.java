/*
 * Wires RegisterActivity's views and clicks: the constructor looks up each required view by id in
 * the source view, fills the activity's seven view fields, and attaches a debouncing listener to
 * five views that forwards every click to target.doClick. unbind reverses this by clearing those
 * fields and detaching the listeners. It may run only once, since it clears target and a second
 * call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f09005c;

  private View view7f090055;

  private View view7f09033d;

  private View view7f0902e6;

  private View view7f0902e8;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The activity's decor view is the search root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the view is absent or of
    // another type.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cetPhone, "field 'cetPhone'", ClearEditText.class);
    target.cetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cetVerifyCode, "field 'cetVerifyCode'", ClearEditText.class);
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cetNewPwd, "field 'cetNewPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode' and method 'doClick'");
    target.btnGainVerifyCode = Utils.castView(view, R.id.btnGainVerifyCode, "field 'btnGainVerifyCode'", Button.class);
    // Kept separately so unbind can detach the listener after the activity field is cleared.
    view7f09005c = view;
    // Clicks go through a debouncing listener that ignores rapid repeats, so a double tap does not
    // fire the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tvErrHint, "field 'tvErrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btNextStep, "field 'btNextStep' and method 'doClick'");
    // Cast to TextView, matching the activity field's declared type even though it acts as a
    // button.
    target.btNextStep = Utils.castView(view, R.id.btNextStep, "field 'btNextStep'", TextView.class);
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // tv_loginBack, tvPrivacy and tvProtocol have no field in the activity, so these private
    // references are the only handles unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "method 'doClick'");
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'doClick'");
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'doClick'");
    view7f0902e8 = view;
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
    RegisterActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetVerifyCode = null;
    target.cetNewPwd = null;
    target.btnGainVerifyCode = null;
    target.cbAgree = null;
    target.tvErrHint = null;
    target.btNextStep = null;

    // Listeners are removed through the separately held references, since the activity fields
    // above were just nulled.
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
  }
}
