// Stand-in for the unserved Android-PickerView (com.bigkoo.pickerview): a dialog with Android's own
// date and time pickers (the columns that the type asks for) and an OK button that reports the Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final LinearLayout container;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end, boolean[] type) {
        Calendar picked = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        dialog = new Dialog(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        datePicker.init(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH), null);
        if (start != null) datePicker.setMinDate(start.getTimeInMillis());
        if (end != null) datePicker.setMaxDate(end.getTimeInMillis());
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(picked.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(picked.get(Calendar.MINUTE));
        if (type[0] || type[1] || type[2]) container.addView(datePicker);
        // Only the date flags and the hour and minute flags choose columns here: the seconds flag
        // type[5] is never read and the seconds are always set to 0, whereas the real picker
        // offers a seconds wheel.
        if (type[3] || type[4]) container.addView(timePicker);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute(), 0);
            dialog.dismiss();
            listener.onTimeSelect(picked.getTime(), v);
        });
        container.addView(ok);
        FrameLayout root = new FrameLayout(context);
        root.addView(container);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
