/*
 * Assigns EventRecordActivity's recycler view, back text and title fields from a view tree. Clicks
 * on the back text go to the activity's doClick through a debouncing listener. unbind clears the
 * fields and that listener, and throws IllegalStateException on a second call because target is
 * nulled first.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class EventRecordActivity_ViewBinding implements Unbinder {
    private EventRecordActivity target;

    /**
     * Held so unbind can remove the back text's click listener.
     */
    private View tvLoginBackView;

    @UiThread
    public EventRecordActivity_ViewBinding(EventRecordActivity target) {
        // Binds against the window's decor view, so the ids are looked up across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventRecordActivity_ViewBinding(EventRecordActivity target, View source) {
        this.target = target;

        target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
        tvLoginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcView = null;
        target.tvLoginBack = null;
        target.tvTitle = null;

        // Detaching the listener drops the anonymous class's reference back to the activity.
        tvLoginBackView.setOnClickListener(null);
        tvLoginBackView = null;
    }
}
