/*
 * Finds the event icon and the two-day progress view inside one row of the two-day event list and
 * stores them in the row's holder, failing at once if either is missing or of another type. unbind
 * nulls both fields and throws if called a second time, since the holder reference is cleared on
 * the first call.
 */
package com.zallanor.sibionicscgm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.TwoDayEventRecordProgressView;

public class TwoDayEventAdapter$TwoDayEventViewHolder_ViewBinding implements Unbinder {
  private TwoDayEventAdapter.TwoDayEventViewHolder target;

  @UiThread
  public TwoDayEventAdapter$TwoDayEventViewHolder_ViewBinding(
      TwoDayEventAdapter.TwoDayEventViewHolder target, View source) {
    this.target = target;

    target.ivRecordEvent = Utils.findRequiredViewAsType(source, R.id.ivRecordEvent, "field 'ivRecordEvent'", ImageView.class);
    target.twoDayRP = Utils.findRequiredViewAsType(source, R.id.twoDayRP, "field 'twoDayRP'", TwoDayEventRecordProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoDayEventAdapter.TwoDayEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecordEvent = null;
    target.twoDayRP = null;
  }
}
