/*
 * Assigns DeviceListActivity's back text, title, share icon and recycler view fields from a view
 * tree. It routes clicks on the back text, share icon and add-device button to doClick through
 * debouncing listeners. Each clicked view is also kept in a field of its own so unbind can remove
 * its listener. btnAddDevice has no activity field and is reachable only through btnAddDeviceView.
 * unbind nulls the activity fields, detaches the three listeners, and throws if called a second
 * time.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
    private DeviceListActivity target;

    /**
     * These views are held only so unbind can detach their click listeners.
     */
    private View tvLoginBackView;
    private View ivTitleShareView;
    private View btnAddDeviceView;

    @UiThread
    public DeviceListActivity_ViewBinding(DeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the field and the listener. castView throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        tvLoginBackView = view;
        // The debouncing listener ignores repeated clicks in quick succession and forwards the
        // rest to the activity's doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'iv_title_share' and method 'doClick'");
        target.iv_title_share = Utils.castView(view, R.id.iv_title_share, "field 'iv_title_share'", ImageView.class);
        ivTitleShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
        // Only a click handler is bound here; the activity keeps no field for this button.
        view = Utils.findRequiredView(source, R.id.btnAddDevice, "method 'doClick'");
        btnAddDeviceView = view;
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
        DeviceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws at the check above instead of detaching
        // listeners twice.
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.iv_title_share = null;
        target.rcView = null;

        // Removing the listeners means these views no longer reach the activity through the
        // anonymous classes that refer to target.
        tvLoginBackView.setOnClickListener(null);
        tvLoginBackView = null;
        ivTitleShareView.setOnClickListener(null);
        ivTitleShareView = null;
        btnAddDeviceView.setOnClickListener(null);
        btnAddDeviceView = null;
    }
}
