/*
 * Records a sport event. The user picks a sport type from AddSportActivity, sets an amount on a
 * RulerView and a start time with a time picker, then saves. The activity watches the type and
 * start-time text views and enables the save button only when both are non-empty. Saving builds a
 * RecordEventEntity and derives its minute index from the stored first time. It then sends the
 * entity with Model.syncEventInfo and inserts it into the local database; on a successful insert
 * it posts UPDATE_MONITOR_EVENT and closes.
 */
package com.zallanor.sibionicscgm.activity;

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
import com.zallanor.sibionicscgm.adapter.entity.SportBean;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.utils.InputTools;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;
import com.zallanor.sibionicscgm.widget.RulerView;

import org.greenrobot.eventbus.EventBus;

public class SportActivity extends BaseActivity implements RulerView.OnValueChangedListener,
        TextWatcher {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tvSportType)
    TextView tvSportType;
    @BindView(R.id.tvSportValue)
    TextView tvSportValue;
    @BindView(R.id.rvSportValue)
    RulerView rvSportValue;
    @BindView(R.id.tvSportStartTime)
    TextView tvSportStartTime;
    @BindView(R.id.tvUnit)
    TextView tvUnit;

    @BindView(R.id.ivSportImg)
    ImageView ivSportImg;

    @BindView(R.id.btSave)
    TextView btSave;
    /**
     * Set only from the AddSportActivity result; saveRecord reads the type from tvSportType, not
     * from this object.
     */
    private SportBean sportBean;


    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("运动记录");
        rvSportValue.setOnValueChangedListener(this);
        tvSportType.addTextChangedListener(this);
        // Both watchers call afterTextChanged, so any change to either text re-checks the save
        // button, including the type name set in onActivityResult.
        tvSportStartTime.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_loginBack, R.id.rlSportType, R.id.rlSportStartTime, R.id.btSave})
     void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlSportType:
                Intent i = new Intent(SportActivity.this, AddSportActivity.class);
                // onActivityResult matches request code 21 to accept the chosen sport.
                startActivityForResult(i, 21);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rlSportStartTime:
                initTimePicker(tvSportStartTime);
                InputTools.HideKeyboard(v);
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
    public void onValueChanged(float value) {
        // The cast truncates the ruler value, so 30.7 is shown as 30; saveRecord later parses this
        // text back as the usage.
        tvSportValue.setText(String.valueOf((int) value));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 21 is read. The SportBean comes from the
        // PARAM_ADD_SPORT extra and supplies both the image and the type name.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            sportBean = data.getParcelableExtra("PARAM_ADD_SPORT");
            ivSportImg.setImageResource(sportBean.getImg());
            tvSportType.setText(sportBean.getName());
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
        //判断按钮是否可用
        String sportType = tvSportType.getText().toString();
        String startTime = tvSportStartTime.getText().toString();
        if (TextUtils.isEmpty(sportType) || TextUtils.isEmpty(startTime)) {
            btSave.setEnabled(false);
        } else {
            btSave.setEnabled(true);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport;
    }

    private void saveRecord() {

        RecordEventEntity recordEventEntity = new RecordEventEntity();

        long currentTime = DateUtil.dateToTimestamp0(tvSportStartTime.getText().toString());

        // The first time is formatted and then parsed through DateUtil, so both timestamps come
        // out of the same dateToTimestamp0 parser.
        long firstTime = DateUtil.dateToTimestamp0(DateUtil.timestampToDateYYMMDD_HHMM(settingManager.getFirstTime()));

        // minutes since the first reading, 1-based
        int glucoseLeftIndex = (int) ((currentTime - firstTime) / 60000) + 1;
        // Example: a start 90 minutes after the first time gives 5,400,000 ms, which is 90
        // minutes, so the index is 91. Integer division truncates toward zero, so a start 30
        // seconds before the first time gives 0 plus 1, which is index 1.
        recordEventEntity.setGlucoseLeftIndex(glucoseLeftIndex);

        recordEventEntity.setName(EventRecordProgressView.EventName.SPORT.getName());


        recordEventEntity.setModel(tvSportType.getText().toString());
        recordEventEntity.setStartTimeMills(currentTime);
        // tvSportValue must hold numeric text here, or parseFloat throws NumberFormatException.
        Float value = Float.parseFloat(tvSportValue.getText().toString());
        recordEventEntity.setUsage(value);
        recordEventEntity.setUnit(tvUnit.getText().toString());
        recordEventEntity.setMacAddress(settingManager.getBleMac());
        recordEventEntity.setStartTime(tvSportStartTime.getText().toString());
        recordEventEntity.setPhoneNumber(settingManager.getPhoneNumber());
        //上传
        Model.syncEventInfo(this,recordEventEntity);
        // The local insert runs after the upload call, and its result does not gate that upload.
        long i = DBManager.getInstance().insertOneEventRecordData(recordEventEntity);
        // A non-positive return leaves the screen open with no message. Only a positive result
        // posts the refresh event and finishes.
        if (i > 0) {
            ToastUtils.showShort("运动记录成功");
            EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
            finish();
        }
    }
}
