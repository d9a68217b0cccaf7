/*
 * Connects InputDeviceInfoActivity's four annotated fields to its layout and routes clicks on both
 * the back view and the confirm button to the activity's single doClick, which tells them apart by
 * view id. The constructor fails on any view that is missing or of the wrong type. unbind nulls
 * the target first, so a second call throws. It then clears the four fields and removes both click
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
import com.zallanor.sibionicscgm.widget.inputVerifyCode.VerificationCodeView;

public class InputDeviceInfoActivity_ViewBinding implements Unbinder {
  private InputDeviceInfoActivity target;

  private View loginBackView;

  private View confirmView;

  @UiThread
  public InputDeviceInfoActivity_ViewBinding(InputDeviceInfoActivity target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDeviceInfoActivity_ViewBinding(final InputDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vcvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.vcvDeviceInfo, "field 'vcvDeviceInfo'", VerificationCodeView.class);
    // The button is first fetched as a plain View. The same instance can then be cast into the
    // field and also kept in confirmView for unbind.
    view = Utils.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'doClick'");
    target.btConfirm = Utils.castView(view, R.id.btConfirm, "field 'btConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener drops clicks that arrive before the previous one has finished, so a
    // double tap on confirm does not run deviceHandle twice.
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
    InputDeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.vcvDeviceInfo = null;
    target.btConfirm = null;

    loginBackView.setOnClickListener(null);
    loginBackView = null;
    // Both kept views must have their listeners removed, because each anonymous listener still
    // holds the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
