/*
 * ButterKnife binding for DailyFragment that assigns rgDaily from the inflated view and clears it
 * on unbind.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class DailyFragment_ViewBinding implements Unbinder {
  private DailyFragment target;

  @UiThread
  public DailyFragment_ViewBinding(DailyFragment target, View source) {
    this.target = target;

    target.rgDaily = Utils.findRequiredViewAsType(source, R.id.rgDaily, "field 'rgDaily'", RadioGroup.class);
  }

  /**
   * Throws when called twice, because the target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DailyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgDaily = null;
  }
}
