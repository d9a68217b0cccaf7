/*
 * A bottom-sheet dialog that lists period options as the direct children of the llPeriod
 * container. Clicking any child sends its text to the listener and closes the dialog, so adding an
 * option only means adding a TextView child to the layout.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;

/**
 * 用药时段选择：早上、中午、晚上、睡前。点选后回调所选文字并关闭。
 */
public class MedicinePeriodDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener listener;

    public MedicinePeriodDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_medicine_period);
        // A tap outside closes the dialog with no callback.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup periods = findViewById(R.id.llPeriod);
        for (int i = 0; i < periods.getChildCount(); i++) {
            // Every direct child gets the same handler, so each must be a TextView for the cast in
            // onClick to succeed.
            periods.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The visible label is passed back as the result, so changing a label changes the
            // value callers receive.
            listener.onClose(((TextView) v).getText().toString());
        }
        // Always dismisses, even without a listener.
        dismiss();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onClose(String period);
    }
}
