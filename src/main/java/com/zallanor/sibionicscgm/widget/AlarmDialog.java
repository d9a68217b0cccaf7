/*
 * Shows an alert pinned near the top of the screen with an alarm name, a time and one reading
 * taken from a blood glucose entity. Callers chain setContent and setOnCloseListener, then call
 * show. The first show runs onCreate, which binds and fills the views, and later shows refill them
 * from whatever setContent stored last. Back presses and outside touches cannot cancel the dialog,
 * so the confirm button closes it after notifying the listener.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.Objects;

public class AlarmDialog extends Dialog {

    private Context mContext;
    private OnCloseListener listener;
    @BindView(R.id.tvAlarmName)
    TextView tvAlarmName;
    @BindView(R.id.tvAlarmBgValue)
    TextView tvAlarmBgValue;
    @BindView(R.id.tvAlarmTime)
    TextView tvAlarmTime;

    private BloodGlucoseEntity entity;
    private String alarmName;
    private String alarmTime;

    public AlarmDialog(Context context) {
        super(context, R.style.comDialog);

        mContext = context;
    }

    public AlarmDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only stores the values; they reach the views at the next show, so call this before show.
     */
    public AlarmDialog setContent(BloodGlucoseEntity entity, String alarmName, String alarmTime) {
        this.entity = entity;
        this.alarmName = alarmName;
        this.alarmTime = alarmTime;
        return this;
    }

    @Override
    public void show() {
        // The views are non-null only after onCreate has bound them; on the first show they are
        // still null, and onCreate fills them itself.
        if (tvAlarmBgValue != null) {
            initViews();
        }
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_alarm);
        // requireNonNull fails at once if the dialog has no window, and the window calls below
        // depend on it.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        lp.dimAmount = 0.0f;
        lp.x = 0;
        lp.y = 30; //设置Dialog距离顶部的距离
        // Width is 93% of the display width, truncated: a display 1080 px wide gives a dialog 1004
        // px wide.
        lp.width = (int) (display.getWidth() * 0.93);
        getWindow().setGravity(Gravity.TOP);//设置对话框位置

        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Binding must come after setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);

        initViews();
    }


    private void initViews() {
        tvAlarmName.setText(alarmName);
        tvAlarmTime.setText("时间:" + alarmTime);
        tvAlarmBgValue.setVisibility(View.VISIBLE);

        if (entity != null) {
            // The branch is chosen by text in the alarm name, so alarmName must be non-null
            // whenever an entity is set.
            if (alarmName.contains("血糖")) {
                float value = entity.getGlucoseValue();
                float glucoseValue = Float.parseFloat(
                        Tools.getGlucoseValueNoUnit(value, SettingManager.getInstance()));

                // The range check uses the raw value, not the converted one: a raw 2.0 or 26 shows
                // "--" even though glucoseValue has already been computed.
                tvAlarmBgValue.setText("血糖:" +  ((value == 0 || value < 2.2 || value > 25) ? "--" : glucoseValue));

            } else if (alarmName.contains("温度")) {
                tvAlarmBgValue.setText("温度:" + entity.getTemperatureValue());

            } else if (alarmName.contains("电流") || alarmName.contains("传感器")) {
                // Visibility is restored at the start of initViews when this dialog is shown
                // again.
                tvAlarmBgValue.setVisibility(View.GONE);
            }
        } else {
            tvAlarmBgValue.setText("");
        }
    }

    @OnClick({R.id.btConfirm})
    public void onClick(View view) {
        if (view.getId() == R.id.btConfirm) {
            // The listener runs before dismiss, while the dialog is still showing.
            if (listener != null) listener.onClick(this);
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }
}
