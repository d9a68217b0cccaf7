/*
 * Connects GuidePage2Activity's scan QR code and connection code buttons to its doClick. Each
 * button is kept in a field so unbind can remove its listener. No fields of the activity are
 * assigned.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class GuidePage2Activity_ViewBinding implements Unbinder {
  private GuidePage2Activity target;

  private View scanQrCodeView;

  private View connectionCodeView;

  @UiThread
  public GuidePage2Activity_ViewBinding(GuidePage2Activity target) {
    // Searches from the window decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePage2Activity_ViewBinding(final GuidePage2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the debouncing listener suppresses rapid repeat taps, so
    // one press starts only one scan.
    view = Utils.findRequiredView(source, R.id.btScanQrCode, "method 'doClick'");
    scanQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btConnectionCode, "method 'doClick'");
    connectionCodeView = view;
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
    GuidePage2Activity target = this.target;
    // Fails on a second unbind, because the first one nulls target before detaching the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    scanQrCodeView.setOnClickListener(null);
    scanQrCodeView = null;
    connectionCodeView.setOnClickListener(null);
    connectionCodeView = null;
  }
}
