/*
 * A date picker dialog set up entirely in its constructor and opened at the given date. On confirm
 * it reads the picker and builds the local midnight timestamp of the chosen day. It then sends the
 * year, month, day, that timestamp and the caller's position back to the listener, and closes.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;

import com.zallanor.sibionicscgm.R;

import java.util.Calendar;

/**
 * 选择日期对话框：月份从 0 起；确定后回调所选日期及其 0 点时间戳.
 */
public class SelectDateDialog extends Dialog {

    public SelectDateDialog(Activity activity, OnSelectDateListener listener, int year, int month, int day, int position) {
        super(activity, R.style.comDialog);
        setContentView(R.layout.dialog_select_date);
        DatePicker datePicker = findViewById(R.id.datePicker);
        // month uses Calendar numbering, so January is 0.
        datePicker.updateDate(year, month, day);
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the hour, minute, second and millisecond, so the timestamp is 00:00
            // of that day in the default time zone.
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            // position is returned unchanged, so the caller can tell which field or row opened the
            // dialog.
            listener.onSelectDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), calendar.getTimeInMillis(), position);
            dismiss();
        });
    }

    public interface OnSelectDateListener {
        void onSelectDate(int year, int month, int day, long timestamp, int position);
    }
}
