/*
 * Shows the glucose value and time of one reading in a small dialog. builder() must come first,
 * because it creates the dialog and text views that every other method uses. setEntity formats the
 * value with Tools.getGlucoseValue using the SettingManager instance, and formats the processed
 * time with DateUtil.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

/**
 * 曲线点详情对话框：所选读数的血糖值与时间.
 */
public class MarkDialog {
    private final Context context;
    /**
     * Null until builder() runs.
     */
    private Dialog dialog;
    private TextView tvValue, tvTime;

    public MarkDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a new view and dialog and drops the old references, so it should be
     * called once per instance.
     */
    public MarkDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mark, null);
        tvValue = view.findViewById(R.id.tvMarkValue);
        tvTime = view.findViewById(R.id.tvMarkTime);
        dialog = new Dialog(context, R.style.comDialog);
        dialog.setContentView(view);
        return this;
    }

    public MarkDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MarkDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MarkDialog setEntity(BloodGlucoseEntity entity) {
        // The raw value is handed to Tools.getGlucoseValue together with the SettingManager
        // instance, which produces the displayed string.
        tvValue.setText(Tools.getGlucoseValue(entity.getGlucoseValue(), SettingManager.getInstance()));
        // The processed timestamp, not any other time on the entity, is what is shown.
        tvTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(entity.getProcessedTimeMills()));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
