/*
 * Fills CurveFullScreenActivity's chart, title, radio group and five radio-button fields from a
 * view tree, and clears them again in unbind. The one-argument constructor binds against the
 * activity window's decor view. findRequiredViewAsType throws if an id is missing or the view has
 * the wrong type.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sibionicscgm.R;

public class CurveFullScreenActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private CurveFullScreenActivity target;

    @UiThread
    public CurveFullScreenActivity_ViewBinding(CurveFullScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurveFullScreenActivity_ViewBinding(CurveFullScreenActivity target, View source) {
        this.target = target;

        target.mChart = Utils.findRequiredViewAsType(source, R.id.char_view, "field 'mChart'", LineChart.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_multiDay, "field 'radioGroup'", RadioGroup.class);
        target.rb_0 = Utils.findRequiredViewAsType(source, R.id.rb_0, "field 'rb_0'", RadioButton.class);
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
        target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
        target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurveFullScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the check above and throws.
        this.target = null;

        target.mChart = null;
        target.tv_title = null;
        target.radioGroup = null;
        target.rb_0 = null;
        target.rb_1 = null;
        target.rb_2 = null;
        target.rb_3 = null;
        target.rb_4 = null;
    }
}
