/*
 * Connects an AlarmDialog to its layout by finding the three text views and the confirm button in
 * a source view. It stores the views in the dialog's fields and sends button clicks to the
 * dialog's onClick. unbind undoes this once, and a second call throws.
 */
package com.zallanor.sibionicscgm.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class AlarmDialog_ViewBinding implements Unbinder {
  private AlarmDialog target;

  private View btConfirmView;

  @UiThread
  public AlarmDialog_ViewBinding(AlarmDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmDialog_ViewBinding(final AlarmDialog target, View source) {
    this.target = target;

    View view;
    target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tvAlarmName, "field 'tvAlarmName'", TextView.class);
    target.tvAlarmBgValue = Utils.findRequiredViewAsType(source, R.id.tvAlarmBgValue, "field 'tvAlarmBgValue'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tvAlarmTime, "field 'tvAlarmTime'", TextView.class);
    // Each lookup throws an exception carrying the given description if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btConfirm, "method 'onClick'");
    btConfirmView = view;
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
    AlarmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlarmName = null;
    target.tvAlarmBgValue = null;
    target.tvAlarmTime = null;

    // Removing the listener drops the button's reference to the dialog.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
