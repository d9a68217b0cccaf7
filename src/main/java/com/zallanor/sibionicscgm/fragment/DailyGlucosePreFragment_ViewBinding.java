/*
 * Connects DailyGlucosePreFragment's pager field to the ViewPager with id pager in source and
 * clears it in unbind.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

/**
 * Binds the views of DailyGlucosePreFragment.
 */
public class DailyGlucosePreFragment_ViewBinding implements Unbinder {
  private DailyGlucosePreFragment target;

  @UiThread
  public DailyGlucosePreFragment_ViewBinding(DailyGlucosePreFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or it is not a ViewPager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyGlucosePreFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
