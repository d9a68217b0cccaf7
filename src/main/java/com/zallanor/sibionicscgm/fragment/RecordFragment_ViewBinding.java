/*
 * Wires a RecordFragment's record label and grid list from its layout into the fragment's fields,
 * throwing if either id is missing. unbind nulls both fields, and a second call throws "Bindings
 * already cleared.".
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class RecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what the double-unbind check tests.
   */
  private RecordFragment target;

  @UiThread
  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecord = null;
    target.rcView = null;
  }
}
