/*
 * Connects InjectionFragment to its layout: the constructor finds R.id.exPlistView in the source
 * view and stores it as a CustomExpandableListView, and unbind later clears that field.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.CustomExpandableListView;

public class InjectionFragment_ViewBinding implements Unbinder {
    private InjectionFragment target;

    @UiThread
    public InjectionFragment_ViewBinding(InjectionFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the source view or the view is not a
        // CustomExpandableListView.
        target.expListView = Utils.findRequiredViewAsType(source, R.id.exPlistView, "field 'expListView'", CustomExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InjectionFragment target = this.target;
        // target is nulled on the first call, so any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expListView = null;
    }
}
