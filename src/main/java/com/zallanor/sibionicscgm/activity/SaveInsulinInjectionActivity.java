/*
 * Collects a time and a dose for either an insulin injection or a medication intake, and saves
 * them as a RecordEventEntity. The PARAM_DRAG_TYPE extra picks the mode. init reads the intent
 * extras to set the mode, labels and product names, and hands tvInsulinTime to the time picker.
 * doClick then checks the picked time and dose and builds the record. It passes the record to
 * Model.syncEventInfo and inserts it through DBManager. On a positive row id it posts
 * UPDATE_MONITOR_EVENT on the EventBus and closes. dragType is the shared state that picks the
 * messages, the record name and the unit throughout.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.utils.InputTools;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe:保存注射记录/服药记录页面
 **/
public class SaveInsulinInjectionActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.tvInsulinTime)
    TextView tvInsulinTime;
    @BindView(R.id.tvInsulinDose)
    TextView tvInsulinDose;
    @BindView(R.id.etInsulinDose)
    EditText etInsulinDose;
    @BindView(R.id.tvTime)
    TextView tvTime;

    // 1: 胰岛素注射, 2: 服药
    private int dragType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_insulin_injection;
    }

    @OnClick({R.id.tv_loginBack, R.id.btSave, R.id.rlInsulinTime})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btSave:
                // The time label holds nothing or the pleaseSelect placeholder until the picker
                // writes a time into it, and both count as unset.
                if (TextUtils.isEmpty(tvInsulinTime.getText().toString()) || tvInsulinTime.getText().toString().equals(getString(R.string.pleaseSelect))) {
                    if (dragType == 1) {
                        Toast.makeText(this, "请选择注射时间!", Toast.LENGTH_SHORT).show();
                    } else if (dragType == 2) {
                        Toast.makeText(this, "请选择服药时间!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // parseDose turns any text that does not parse into 0, so non-numeric input and a
                // literal zero are rejected alike. Only text that passes here reaches the plain
                // Float.parseFloat further down.
                if (TextUtils.isEmpty(etInsulinDose.getText().toString())
                        || etInsulinDose.getText().toString().equals(getString(R.string.pleaseInput))
                        || parseDose(etInsulinDose.getText().toString()) == 0) {
                    if (dragType == 1) {
                        Toast.makeText(this, "请输入注射剂量!", Toast.LENGTH_SHORT).show();
                    } else if (dragType == 2) {
                        Toast.makeText(this, "请输入服药剂量!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                RecordEventEntity eventEntity = new RecordEventEntity();
                if (dragType == 1) {
                    eventEntity.setName(getString(R.string.insulin));
                } else if (dragType == 2) {
                    eventEntity.setName(getString(R.string.medicine));
                }
                eventEntity.setPhoneNumber(settingManager.getPhoneNumber());
                eventEntity.setBrand(tvProductName.getText().toString());
                eventEntity.setModel(tvModelName.getText().toString());
                eventEntity.setStartTime(tvInsulinTime.getText().toString());
                eventEntity.setStartTimeMills(DateUtil.dateToTimestamp0(eventEntity.getStartTime()));
                // The first-time timestamp is formatted to a date string and parsed by the same
                // dateToTimestamp0 as the start time. The millisecond difference is divided by
                // 60000 into whole minutes, then 1 is added. For example, a start 30 minutes after
                // the first time gives 1800000 / 60000 + 1 = 31.
                eventEntity.setGlucoseLeftIndex((int) ((eventEntity.getStartTimeMills() - DateUtil.dateToTimestamp0(DateUtil.timestampToDateYYMMDD_HHMM(settingManager.getFirstTime()))) / 60000) + 1);
                eventEntity.setMacAddress(settingManager.getBleMac());
                eventEntity.setUsage(Float.parseFloat(etInsulinDose.getText().toString()));
                if (dragType == 1) {
                    eventEntity.setUnit("支");
                } else if (dragType == 2) {
                    eventEntity.setUnit("盒");
                }
                // The record is handed to Model.syncEventInfo before the local insert. Only the
                // row id returned by the insert decides whether the screen closes.
                Model.syncEventInfo(this, eventEntity);
                long id = DBManager.getInstance().insertOneEventRecordData(eventEntity);
                LogUtil.e("row ID -->" + id + "  eventEntity-->" + eventEntity.toString());
                // With a row id of 0 or less, the activity stays open and shows no message.
                if (id > 0) {
                    //更新监测数据
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    finish();
                }
                break;
            case R.id.rlInsulinTime:
                //隐藏键盘
                InputTools.HideKeyboard(view);
                // The keyboard is hidden first so it does not sit over the picker. The picker was
                // set up on tvInsulinTime by initTimePicker in init.
                pvTime.show();
                break;
        }
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Wires the time picker to tvInsulinTime, which the rlInsulinTime click later shows and
        // which the save check reads back.
        initTimePicker(tvInsulinTime);
        String childName = intent.getStringExtra("PARAM_INJECTION_CHILD_NAME");
        String childSecondName = intent.getStringExtra("PARAM_INJECTION_CHILD_SECOND_NAME");
        // Defaults to -1 when the extra is absent, which leaves the title and labels as the layout
        // sets them.
        dragType = intent.getIntExtra("PARAM_DRAG_TYPE", -1);
        if (dragType == 1) {
            tvTitle.setText(getString(R.string.insulinInjection));
            tvInsulinDose.setText(getString(R.string.insulinDose)+"（支）");
            tvTime.setText(R.string.insuTime);
            tvInsulinDose.setText(R.string.insuDose);
        } else if(dragType==2){
            tvTitle.setText(getString(R.string.recordDrag));
            tvInsulinDose.setText(getString(R.string.insulinDose)+"（盒）");
            tvTime.setText(R.string.insulinTime);
            tvInsulinDose.setText(R.string.insulinDose);
        }
        tvProductName.setText(childName);
        tvModelName.setText(childSecondName);
    }

    /**
     * Returns 0 for any text Float.parseFloat rejects, so callers can treat 0 as invalid. For
     * example, "abc" gives 0 and "1.5" gives 1.5.
     */
    private static float parseDose(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
