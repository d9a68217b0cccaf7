/*
 * Binds the confirm button of SelfTestActivity from its layout by id and fails if the view is
 * missing or is not a Button. unbind clears that field and may be called only once.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class SelfTestActivity_ViewBinding implements Unbinder {
  private SelfTestActivity target;

  @UiThread
  public SelfTestActivity_ViewBinding(SelfTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfTestActivity_ViewBinding(SelfTestActivity target, View source) {
    this.target = target;

    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.btConfirm, "field 'btConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfTestActivity target = this.target;
    // The target is set to null before the field is cleared, so a repeated unbind reaches this
    // check and throws rather than touching a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btConfirm = null;
  }
}
