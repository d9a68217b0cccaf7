/*
 * Wires the eight TextView fields of a GlucoseIndexViewHolder to views in its row layout and
 * clears them again on unbind. ButterKnife.bind, called in the holder's constructor, creates one
 * instance per holder. Each lookup fails with an exception if the id is missing or the view is of
 * another type.
 */
package com.zallanor.sibionicscgm.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class GlucoseIndexAdapter$GlucoseIndexViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear this same holder's fields; it is null once unbound.
     */
    private GlucoseIndexAdapter.GlucoseIndexViewHolder target;

    @UiThread
    public GlucoseIndexAdapter$GlucoseIndexViewHolder_ViewBinding(GlucoseIndexAdapter.GlucoseIndexViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvMbg = Utils.findRequiredViewAsType(source, R.id.tvMbg, "field 'tvMbg'", TextView.class);
        target.tvBreakfastBefore = Utils.findRequiredViewAsType(source, R.id.tvBreakfastBefore, "field 'tvBreakfastBefore'", TextView.class);
        target.tvBreakfastAfter = Utils.findRequiredViewAsType(source, R.id.tvBreakfastAfter, "field 'tvBreakfastAfter'", TextView.class);
        target.tvLunchBefore = Utils.findRequiredViewAsType(source, R.id.tvLunchBefore, "field 'tvLunchBefore'", TextView.class);
        target.tvLunchAfter = Utils.findRequiredViewAsType(source, R.id.tvLunchAfter, "field 'tvLunchAfter'", TextView.class);
        target.tvDinnerBefore = Utils.findRequiredViewAsType(source, R.id.tvDinnerBefore, "field 'tvDinnerBefore'", TextView.class);
        target.tvDinnerAfter = Utils.findRequiredViewAsType(source, R.id.tvDinnerAfter, "field 'tvDinnerAfter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlucoseIndexAdapter.GlucoseIndexViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.tvName = null;
        target.tvMbg = null;
        target.tvBreakfastBefore = null;
        target.tvBreakfastAfter = null;
        target.tvLunchBefore = null;
        target.tvLunchAfter = null;
        target.tvDinnerBefore = null;
        target.tvDinnerAfter = null;
    }
}
