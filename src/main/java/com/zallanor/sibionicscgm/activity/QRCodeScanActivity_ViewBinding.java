/*
 * Binds QRCodeScanActivity's back button, title, ZBarView scanner, result text and flashlight
 * toggle from the activity's decor view, and routes back-button clicks to its doClick. Only the
 * back button gets a listener, so it alone is kept here. unbind nulls every bound field on the
 * activity and then clears that listener.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.zallanor.sibionicscgm.R;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a repeated unbind be detected.
   */
  private QRCodeScanActivity target;

  private View tvLoginBackView;

  @UiThread
  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target) {
    // Uses the decor view as the lookup root, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeScanActivity_ViewBinding(final QRCodeScanActivity target, View source) {
    this.target = target;

    View view;
    // The back view serves as the tvLoginBack field and as the click source; a missing id makes
    // construction throw.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The scanner view must be a ZBarView, or the typed lookup fails.
    target.mZbarView = Utils.findRequiredViewAsType(source, R.id.zbar_View, "field 'mZbarView'", ZBarView.class);
    target.tvQRCodeResult = Utils.findRequiredViewAsType(source, R.id.tvQRCodeResult, "field 'tvQRCodeResult'", TextView.class);
    target.tbtLight = Utils.findRequiredViewAsType(source, R.id.tbtLight, "field 'tbtLight'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeScanActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.mZbarView = null;
    target.tvQRCodeResult = null;
    target.tbtLight = null;

    // Removing the listener releases the anonymous object that references the activity.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
  }
}
