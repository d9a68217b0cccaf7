/*
 * Wires a verify-code screen's views into its activity. The constructor looks up each view by id
 * inside a root view and stores the typed views in the activity's fields. Clicks on four views are
 * all routed to the activity's single doClick method, which receives the clicked view. The views
 * that carry listeners are kept here, so unbind can detach those listeners and null every field it
 * set; after that the binding cannot be used again.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View tvLoginBackView;

  private View tvCodeView;

  private View btConfirmView;

  private View btnClearView;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, using this description in the message. Every listener
    // passes the clicked view unchanged, so doClick has to tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Views bound without a listener only need their field set, so no reference to them is kept
    // for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'doClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'doClick'");
    target.btConfirm = Utils.castView(view, R.id.btConfirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Only a listener is bound here. The activity has no field for this view, so unbind only
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'doClick'");
    btnClearView = view;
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
    VerifyCodeActivity target = this.target;
    // Clearing target first makes a second call fail here instead of reaching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.etVerifyCode = null;
    target.tvCode = null;
    target.btConfirm = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
