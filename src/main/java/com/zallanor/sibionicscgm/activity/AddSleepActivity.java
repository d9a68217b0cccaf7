/*
 * Records a sleep period. The user fills a sleep time and a wake time into two text views through
 * a shared time picker, and the save button is enabled only while both are non-empty. saveRecord()
 * turns the two strings into an event entity, sends it to the server and writes it to the local
 * database. On a successful insert it posts a change over EventBus and closes. Both time views
 * share this activity as their TextWatcher, so a change to either one re-checks the save button.
 */
package com.zallanor.sibionicscgm.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.utils.InputTools;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import org.greenrobot.eventbus.EventBus;

public class AddSleepActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;// 顶部返回按钮
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tvSleepTime)
    TextView tvSleepTime;//开始时间
    @BindView(R.id.tvWakeupTime)
    TextView tvWakeupTime;//结束时间
    @BindView(R.id.btSave)
    TextView btSave;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.sleepRecord);
        tvSleepTime.addTextChangedListener(this);
        tvWakeupTime.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_loginBack, R.id.rlSleepStartTime, R.id.rlWakeupTime, R.id.btSave})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack: {// 返回
                finish();
                break;
            }
            //睡眠开始时间选择
            case R.id.rlSleepStartTime: {
                // initTimePicker is told which text view to fill, so one pvTime picker serves both
                // rows. It is prepared before show() so the picked time lands in the tapped row.
                initTimePicker(tvSleepTime);
                InputTools.HideKeyboard(view);
                pvTime.show();
                break;
            }
            //起床时间选择
            case R.id.rlWakeupTime: {
                initTimePicker(tvWakeupTime);
                InputTools.HideKeyboard(view);
                pvTime.show();
                break;
            }
            case R.id.btSave: {
                saveRecord();
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields whatever changed, since s alone cannot tell whether the other field is
        // filled.
        String sleepTime = tvSleepTime.getText().toString();
        String wakeUpTime = tvWakeupTime.getText().toString();
        if (!TextUtils.isEmpty(sleepTime) && !TextUtils.isEmpty(wakeUpTime)) {
            btSave.setEnabled(true);
        } else {
            btSave.setEnabled(false);
        }
    }

    public void saveRecord() {
        RecordEventEntity recordEventEntity = new RecordEventEntity();
        long startTimeMillis = DateUtil.dateToTimestamp0(tvSleepTime.getText().toString());
        long endTimeMillis = DateUtil.dateToTimestamp0(tvWakeupTime.getText().toString());
        // The base time is the stored first time, formatted and then parsed with the same
        // dateToTimestamp0 as the two picked times, so all three values come from one parser.
        String curTimeStr = DateUtil.timestampToDateYYMMDD_HHMM(settingManager.getFirstTime());
        long curTimeMillis = DateUtil.dateToTimestamp0(curTimeStr);
        //计算出横轴索引位置
        int index = (int) ((startTimeMillis - curTimeMillis) / 60 / 1000) + 1;
        recordEventEntity.setGlucoseLeftIndex(index);
        recordEventEntity.setName(EventRecordProgressView.EventName.SLEEP.getName());
        recordEventEntity.setStartTimeMills(startTimeMillis);
        recordEventEntity.setEndTimeMills(endTimeMillis);
        recordEventEntity.setStartTime(tvSleepTime.getText().toString());
        recordEventEntity.setEndTime(tvWakeupTime.getText().toString());
        String phoneNumber = settingManager.getPhoneNumber();
        recordEventEntity.setPhoneNumber(phoneNumber);
        recordEventEntity.setUnit("小时");
        //计算出时间范围
        float usage = Math.abs(DateUtil.dateToTimestamp0(recordEventEntity.getEndTime()) - DateUtil.dateToTimestamp0(recordEventEntity.getStartTime())) / 1000L / 60L / 60.0F;
        recordEventEntity.setUsage(usage);
        //同步到服务器
        Model.syncEventInfo(this, recordEventEntity);
        //插入数据库
        long l = DBManager.getInstance().insertOneEventRecordData(recordEventEntity);
        // A row id of zero or less leaves the screen open with no message. Only a successful
        // insert posts UPDATE_MONITOR_EVENT and closes.
        if (l > 0) {
            ToastUtils.showShort("睡眠记录成功");
            EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
            finish();
        }
    }
}
