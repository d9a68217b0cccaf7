/*
 * Binds a FastEventRecordDialog's views. The constructor looks up five views by id under a root
 * view and stores them in the dialog's fields. It then gives three clickable views debounced
 * listeners that all forward to the dialog's single onClick. unbind reverses this by clearing the
 * fields, removing the listeners and dropping the stored views, and it may run only once.
 */
package com.zallanor.sibionicscgm.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class FastEventRecordDialog_ViewBinding implements Unbinder {
  private FastEventRecordDialog target;

  private View btCompleteView;
  private View btDetailRecordView;
  private View ivCloseView;

  @UiThread
  public FastEventRecordDialog_ViewBinding(FastEventRecordDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's window must already
    // have its content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastEventRecordDialog_ViewBinding(final FastEventRecordDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivRecordEvent = Utils.findRequiredViewAsType(source, R.id.ivRecordEvent, "field 'ivRecordEvent'", ImageView.class);
    target.ivRecordEvent1 = Utils.findRequiredViewAsType(source, R.id.ivRecordEvent1, "field 'ivRecordEvent1'", ImageView.class);
    target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tvRecordName, "field 'tvRecordName'", TextView.class);
    target.tvRecordDate = Utils.findRequiredViewAsType(source, R.id.tvRecordDate, "field 'tvRecordDate'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btComplete, "method 'onClick'");
    // Each clickable view is kept in a field so unbind can later detach its listener.
    btCompleteView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the dialog's
    // onClick, which must tell the three sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btDetailRecord, "method 'onClick'");
    btDetailRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastEventRecordDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecordEvent = null;
    target.ivRecordEvent1 = null;
    target.tvRecordName = null;
    target.tvRecordDate = null;
    target.tvRecordTime = null;

    // Removing the listeners drops the anonymous listeners' hold on the dialog.
    btCompleteView.setOnClickListener(null);
    btCompleteView = null;
    btDetailRecordView.setOnClickListener(null);
    btDetailRecordView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
