/*
 * Records one body-state event. The user chooses a state in AddBodyStateActivity, which returns a
 * BodyStateBean under request code 22, and a time through the picker tied to tvBodyTime. Both text
 * views share this class as their text watcher, which enables Save only once both hold text.
 * Saving builds a HEATH RecordEventEntity, hands it to Model.syncEventInfo, and inserts it into
 * the local database. On a positive insert result it posts "UPDATE_MONITOR_EVENT" on EventBus and
 * closes.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.entity.BodyStateBean;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import org.greenrobot.eventbus.EventBus;

public class BodyStateActivity extends BaseActivity implements TextWatcher{
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvBodyState)
    TextView tvBodyState;
    @BindView(R.id.tvBodyTime)
    TextView tvBodyTime;
    @BindView(R.id.ivBodyImg)
    ImageView ivBodyImg;
    @BindView(R.id.btSave)
    TextView btSave;

    /**
     * Image shown for the chosen state. It starts as body_happy and is replaced by the image of
     * the state that comes back from AddBodyStateActivity.
     */
    private int imgId = R.mipmap.body_happy;
    /**
     * Holds the state most recently returned by AddBodyStateActivity. It stays null until a result
     * with RESULT_OK arrives.
     */
    private BodyStateBean bodyStateBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_state;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.bodyState);
        initTimePicker(tvBodyTime);
        // Both views report to afterTextChanged, so a change to either one re-checks whether Save
        // should be enabled.
        tvBodyState.addTextChangedListener(this);
        tvBodyTime.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reads both fields whichever one changed. Save is enabled only when the time and the state
     * are both non-empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String time = tvBodyTime.getText().toString();
        String code = tvBodyState.getText().toString();
        if(TextUtils.isEmpty(time) || TextUtils.isEmpty(code)){
            btSave.setEnabled(false);
        }else{
            btSave.setEnabled(true);
        }
    }
    @OnClick({R.id.tv_loginBack,R.id.rlBodyState,R.id.rlBodyTime,R.id.btSave})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlBodyState:
                // Request code 22 must match the check in onActivityResult, or the chosen state is
                // ignored.
                startActivityForResult(new Intent(this,AddBodyStateActivity.class),22);
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
            case R.id.rlBodyTime:
                // pvTime comes from the base class. init gives tvBodyTime to initTimePicker before
                // any click can reach this point.
                pvTime.show();
                break;
            case R.id.btSave:
                saveRecord();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 22 && resultCode == Activity.RESULT_OK){
            // The key "PARAM_ADD_BODY_STATE" must match the one AddBodyStateActivity uses for the
            // result. Setting tvBodyState's text below also triggers the Save check.
            bodyStateBean = data.getParcelableExtra("PARAM_ADD_BODY_STATE");
            imgId = bodyStateBean.getImg();
            ivBodyImg.setImageResource(imgId);
            tvBodyState.setText(bodyStateBean.getName());
        }
    }

    private void saveRecord(){
        RecordEventEntity event = new RecordEventEntity();
        String eventTime = tvBodyTime.getText().toString();
        // The first time is turned into a date string and parsed back with the same function as
        // the event time, so both values pass through the same format before they are subtracted.
        long eventMills = DateUtil.dateToTimestamp0(eventTime);
        long firstTime = DateUtil.dateToTimestamp0(DateUtil.timestampToDateYYMMDD_HHMM(settingManager.getFirstTime()));
        long timeDiff = eventMills - firstTime;
        // The difference is treated as milliseconds and cut down to whole minutes by integer
        // division, then one is added. An event 30 minutes after the first time gives 1,800,000 /
        // 1000 / 60 = 30, so the index is 31. An event earlier than the first time gives zero or a
        // negative index.
        int index = (int) (timeDiff / 1000 / 60) + 1;
        event.setGlucoseLeftIndex(index);
        event.setName(EventRecordProgressView.EventName.HEATH.getName());
        event.setModel(tvBodyState.getText().toString());
        event.setStartTimeMills(eventMills);
        event.setMacAddress(settingManager.getBleMac());
        event.setStartTime(tvBodyTime.getText().toString());
        event.setPhoneNumber(settingManager.getPhoneNumber());
        // The sync call is made before the local insert and runs whatever the insert later
        // returns.
        Model.syncEventInfo(this,event);
        // Only a positive return from the insert counts as success. With any other result the
        // screen stays open and no message is shown.
        long ret = DBManager.getInstance().insertOneEventRecordData(event);
        if(ret > 0){
            ToastUtils.showShort("身体状态记录成功");
            // Listeners subscribed to this string are told to refresh the events they display.
            // Posting happens before finish.
            EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
            finish();
        }
    }
}
