/*
 * Connects InputVerityCodeActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, stores it in the target's fields and attaches listeners
 * that forward to target.doClick; unbind reverses all of it. BaseActivity obtains this object from
 * ButterKnife.bind after setContentView and calls unbind in onDestroy.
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

public class InputVerityCodeActivity_ViewBinding implements Unbinder {
  private InputVerityCodeActivity target;

  private View tvLoginBackView;

  private View btConfirmView;

  private View btnGainVerifyCodeView;

  @UiThread
  public InputVerityCodeActivity_ViewBinding(InputVerityCodeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputVerityCodeActivity_ViewBinding(final InputVerityCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error if the id is absent, so a missing view
    // fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // The debouncing listener drops further taps until the main thread has processed its
    // re-enable, so rapid taps do not run doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    // All three listeners call the same doClick, which tells the views apart by the one passed in.
    view = Utils.findRequiredView(source, R.id.btConfirm, "method 'doClick'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGainVerifyCode, "method 'doClick'");
    btnGainVerifyCodeView = view;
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
    InputVerityCodeActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvVerifyCode = null;
    target.etVerifyCode = null;

    // The listeners are removed so the views no longer reference the activity through them.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btnGainVerifyCodeView.setOnClickListener(null);
    btnGainVerifyCodeView = null;
  }
}
