/*
 * Connects DailyTrendFragment to its layout. The radio group is stored in the fragment's field,
 * and the refresh view gets a debounced listener that calls doClick. unbind clears both, and a
 * second call throws IllegalStateException.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class DailyTrendFragment_ViewBinding implements Unbinder {
  private DailyTrendFragment target;

  /**
   * Holds the refresh view so unbind can remove its listener.
   */
  private View view7f0902f1;

  @UiThread
  public DailyTrendFragment_ViewBinding(final DailyTrendFragment target, View source) {
    this.target = target;

    View view;
    target.rg_multiDay = Utils.findRequiredViewAsType(source, R.id.rg_multiDay, "field 'rg_multiDay'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'doClick'");
    view7f0902f1 = view;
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
    DailyTrendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on rg_multiDay is null, so the fragment must not use it after unbind.
    target.rg_multiDay = null;

    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
  }
}
