/*
 * Binds the set-password screen's back button, title, two text fields and confirm button to
 * PwdSetActivity, and sends back and confirm clicks into its doClick. The two clickable views are
 * also kept in this object, so that unbind can detach their listeners after it nulls the
 * activity's fields. Lookups throw when an id is missing from the layout.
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

public class PwdSetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private PwdSetActivity target;

  private View tvLoginBackView;

  private View btConfirmView;

  @UiThread
  public PwdSetActivity_ViewBinding(PwdSetActivity target) {
    // Binds against the decor view, so setContentView must already have run, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdSetActivity_ViewBinding(final PwdSetActivity target, View source) {
    this.target = target;

    View view;
    // The same view is used as the tvLoginBack field and as the click source. It is cast to
    // TextView after the required lookup succeeds.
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
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'doClick'");
    target.btConfirm = Utils.castView(view, R.id.btConfirm, "field 'btConfirm'", TextView.class);
    btConfirmView = view;
    // Both listeners call the same doClick, which switches on the view id to pick between
    // finishing and validating.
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
    PwdSetActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.etNewPwd = null;
    target.etPwd = null;
    target.btConfirm = null;

    // Detaching the listeners drops the anonymous listener objects that still reference the
    // activity.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
