/*
 * A bottom-sheet dialog for choosing a monitoring period. ButterKnife wires five clickable ids to
 * one handler. Four rows each map to a fixed Chinese label that is sent to the listener, and the
 * fifth only closes the dialog.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;

/**
 * 监测时段选择：空腹、餐后、夜间、睡前。选中后回调其文字并关闭，tvCloseD 只关闭。
 */
public class MonitorPeriodDialog extends Dialog {
    private OnCloseListener listener;

    public MonitorPeriodDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_monitor_period);
        setCanceledOnTouchOutside(true);
        // Binding must come after setContentView so the annotated ids can be found in the inflated
        // view.
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.tvCloseD, R.id.rlEmptyStomach, R.id.rlAfterMeal, R.id.rlAtNight, R.id.rlBedtime})
    void onClick(View v) {
        // The close id matches no case and leaves type null, which skips the callback in the check
        // below.
        String type = null;
        switch (v.getId()) {
            case R.id.rlEmptyStomach:
                type = "空腹";
                break;
            case R.id.rlAfterMeal:
                type = "餐后";
                break;
            case R.id.rlAtNight:
                type = "夜间";
                break;
            case R.id.rlBedtime:
                type = "睡前";
                break;
        }
        if (type != null && listener != null) {
            listener.onMonitorEventClick(type);
        }
        // Each click closes the dialog, whether or not a period was sent.
        dismiss();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onMonitorEventClick(String type);
    }
}
