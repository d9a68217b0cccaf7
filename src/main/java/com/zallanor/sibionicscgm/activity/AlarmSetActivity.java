/*
 * Lets the user view and change an alarm on/off flag and four float thresholds held by the
 * inherited settingManager. init copies the stored values into five text views. Each row click
 * opens a dialog whose callback first writes the chosen value to settingManager and then updates
 * the matching text, so the screen shows what was just stored. Leaving through the back view
 * finishes the screen and posts the string DEFAULT_REPAIR on the default EventBus.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.widget.ActionSheetDialog;
import com.zallanor.sibionicscgm.widget.DefaultValueDialog;

import org.greenrobot.eventbus.EventBus;

public class AlarmSetActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvAlarm)
    TextView tvAlarm;
    @BindView(R.id.tvLimitUpperLimit)
    TextView tvLimitUpperLimit;
    @BindView(R.id.tvLimitLowLimit)
    TextView tvLimitLowLimit;
    @BindView(R.id.tvLimitUpperAlarm)
    TextView tvLimitUpperAlarm;
    @BindView(R.id.tvLimitLowAlarm)
    TextView tvLimitLowAlarm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_set;
    }


    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("报警设置");

        // The flag is shown as one of two labels, 是 for true and 否 for false, which are the same
        // labels the action sheet writes.
        tvAlarm.setText(settingManager.getAlarmSwitch()?"是":"否");
        tvLimitUpperLimit.setText(String.valueOf(settingManager.getDefaultHigh()));
        tvLimitLowLimit.setText(String.valueOf(settingManager.getDefaultLow()));
        tvLimitUpperAlarm.setText(String.valueOf(settingManager.getAimHigh()));
        tvLimitLowAlarm.setText(String.valueOf(settingManager.getAimLow()));
    }


    @OnClick({R.id.tv_loginBack,R.id.rlSwitch,R.id.rlUpperLimit,R.id.rlLowLimit,R.id.rlAlarmUpper,R.id.rlAlarmLow})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack: {
                finish();
                // finish() does not end this method, so the event is still posted, and subscribers
                // receive it as a plain String.
                EventBus.getDefault().post("DEFAULT_REPAIR");
            }
            break;
            case R.id.rlSwitch:{
                changeAlarmSwitchParam();
            }
            break;
            // The dialog is given the stored value along with 7.0f and 22.2f. Both upper rows pass
            // that pair and both lower rows pass 3.3f and 7.0f, so the two pairs meet at 7.0.
            case R.id.rlUpperLimit:{
                // The callback writes only when isOk is true, so dismissing the dialog leaves both
                // the setting and the text as they were.
                new DefaultValueDialog(this, "血糖目标范围上限", (outValue, isOk) -> {
                    if (isOk) {
                        settingManager.setDefaultHigh(outValue);
                        tvLimitUpperLimit.setText(String.valueOf(outValue));
                    }
                }).setValue(settingManager.getDefaultHigh(), 7.0f, 22.2f).show();

            }
            break;
            case R.id.rlLowLimit:{
                // Uses the same flow as the upper row, but it reads and writes through
                // getDefaultLow and setDefaultLow with the 3.3f and 7.0f pair.
                new DefaultValueDialog(this, "血糖目标范围下限", (outValue, isOk) -> {
                    if (isOk) {
                        settingManager.setDefaultLow(outValue);
                        tvLimitLowLimit.setText(String.valueOf(outValue));
                    }
                }).setValue(settingManager.getDefaultLow(), 3.3f, 7.0f).show();

            }
            break;
            case R.id.rlAlarmUpper:{
                // The alarm rows store through setAimHigh and setAimLow, separate from the
                // setDefault values above, even though they pass the same pairs of bounds.
                new DefaultValueDialog(this, "血糖报警上限", (outValue, isOk) -> {
                    if (isOk) {
                        settingManager.setAimHigh(outValue);
                        tvLimitUpperAlarm.setText(String.valueOf(outValue));
                    }
                }).setValue(settingManager.getAimHigh(), 7.0f, 22.2f).show();
            }
            break;
            case R.id.rlAlarmLow:{
                new DefaultValueDialog(this, "血糖报警下限", (outValue, isOk) -> {
                    if (isOk) {
                        settingManager.setAimLow(outValue);
                        tvLimitLowAlarm.setText(String.valueOf(outValue));
                    }
                }).setValue(settingManager.getAimLow(), 3.3f, 7.0f).show();

            }
            break;
            default:
                break;
        }
    }


    /**
     * Offers two items, and each stores its boolean and relabels tvAlarm. Cancelling, or touching
     * outside the sheet, closes it without changing the setting.
     */
    private void changeAlarmSwitchParam(){
        new ActionSheetDialog(this).builder()
                .setTitle("请选择报警开关")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("是", ActionSheetDialog.SheetItemColor.Black, which -> {
                    settingManager.setAlarmSwitch(true);
                    tvAlarm.setText("是");
                })
                .addSheetItem("否", ActionSheetDialog.SheetItemColor.Black, which -> {
                    settingManager.setAlarmSwitch(false);
                    tvAlarm.setText("否");
                }).show();
    }

}
