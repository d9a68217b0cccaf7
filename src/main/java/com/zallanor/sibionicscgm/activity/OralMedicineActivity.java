/*
 * Form for recording one oral medicine dose. The name comes back from AddMedicineActivity, the
 * period from a dialog that also sets mealType, the time from the base class's picker, the unit
 * from an action sheet, and the dose is typed in. Every change to the five fields re-checks that
 * none is empty and enables or disables save. saveRecord builds a RecordEventEntity, sends it
 * through Model.syncEventInfo, inserts it locally, and on a positive insert result posts
 * "UPDATE_MONITOR_EVENT" over EventBus and closes.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.zallanor.sibionicscgm.widget.ActionSheetDialog;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;
import com.zallanor.sibionicscgm.widget.MedicinePeriodDialog;

import org.greenrobot.eventbus.EventBus;

public class OralMedicineActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tvMedicineName)
    TextView tvMedicineName;
    @BindView(R.id.tvMedicinePeriod)
    TextView tvMedicinePeriod;
    @BindView(R.id.tvMedicineTime)
    TextView tvMedicineTime;
    @BindView(R.id.tvMedicineType)
    TextView tvMedicineType;
    @BindView(R.id.etMedicineDose)
    EditText etMedicineDose;
    @BindView(R.id.btSave)
    TextView btSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
	@BindView(R.id.ivMedicinePeriod)
	ImageView ivMedicinePeriod;

    /**
     * Stays -1 until a period is picked; the four period strings map to 0 to 3, and any other
     * string keeps the previous value while still being shown.
     */
    private int mealType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_medicine;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("药物记录");

        // All five fields share one watcher, so a change to any of them triggers the save-button
        // check.
        tvMedicineName.addTextChangedListener(this);
        tvMedicinePeriod.addTextChangedListener(this);
        tvMedicineTime.addTextChangedListener(this);
        tvMedicineType.addTextChangedListener(this);
        etMedicineDose.addTextChangedListener(this);

    }

    @OnClick({R.id.tv_loginBack, R.id.rlMedicineName, R.id.rlMedicinePeriod, R.id.rlMedicineTime, R.id.rlMedicineType, R.id.btSave})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlMedicineName:
                Intent intentName = new Intent(this, AddMedicineActivity.class);
                // Request code 23 is what onActivityResult matches to read the chosen name.
                startActivityForResult(intentName, 23);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rlMedicinePeriod:
                MedicinePeriodDialog medicinePeriodDialog = new MedicinePeriodDialog(this);
                medicinePeriodDialog.setOnCloseListener(s -> {
                    if (s.equals("早上")) {
						ivMedicinePeriod.setImageResource(R.mipmap.bg_breakfast);
                        mealType = 0;
                    } else if (s.equals("中午")) {
						ivMedicinePeriod.setImageResource(R.mipmap.bg_lunch);
                        mealType = 1;
                    } else if (s.equals("晚上")) {
						ivMedicinePeriod.setImageResource(R.mipmap.bg_day_night);
                        mealType = 2;
                    } else if (s.equals("睡前")) {
						ivMedicinePeriod.setImageResource(R.mipmap.bg_before_sleep);
                        mealType = 3;

					}
                    tvMedicinePeriod.setText(s);
                });
                medicinePeriodDialog.show();
                break;
            case R.id.rlMedicineTime:
                // pvTime is a base-class picker set up by initTimePicker with the time field
                // before it is shown; the keyboard is hidden first so it does not cover the
                // picker.
                initTimePicker(tvMedicineTime);
                InputTools.HideKeyboard(view);
                pvTime.show();
                break;
            case R.id.rlMedicineType:
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
                actionSheetDialog.setTitle("用药类型")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                // Each item writes its unit into tvMedicineType, and that text change re-runs the
                // save check.
                actionSheetDialog.addSheetItem("粒", ActionSheetDialog.SheetItemColor.Black, which -> tvMedicineType.setText("粒"));
                actionSheetDialog.addSheetItem("片", ActionSheetDialog.SheetItemColor.Black, which -> tvMedicineType.setText("片"));
                actionSheetDialog.addSheetItem("克", ActionSheetDialog.SheetItemColor.Black, which -> tvMedicineType.setText("克"));
                actionSheetDialog.addSheetItem("毫克", ActionSheetDialog.SheetItemColor.Black, which -> tvMedicineType.setText("毫克"));
                actionSheetDialog.show();
                break;
            case R.id.btSave:
                saveRecord();
                break;
            default:
                break;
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
        String medicineName = tvMedicineName.getText().toString();
        String medicinePeriod = tvMedicinePeriod.getText().toString();
        String medicineTime = tvMedicineTime.getText().toString();
        String medicineType = tvMedicineType.getText().toString();
        String medicineDose = etMedicineDose.getText().toString();

        if (TextUtils.isEmpty(medicineName) || TextUtils.isEmpty(medicinePeriod) || TextUtils.isEmpty(medicineTime) ||
                TextUtils.isEmpty(medicineType) || TextUtils.isEmpty(medicineDose)) {
            btSave.setEnabled(false);
        } else {
            btSave.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the name unchanged; on RESULT_OK the
        // returned intent is read without a null check.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            String medicineName = data.getStringExtra("PARAM_ADD_MEDICINE");
            tvMedicineName.setText(medicineName);
        }
    }

    private void saveRecord() {
        RecordEventEntity entity = new RecordEventEntity();

        String dateInfo = tvMedicineTime.getText().toString();
        long itemTime = DateUtil.dateToTimestamp0(dateInfo);
        // The stored first time is formatted to minute precision and parsed back, which drops its
        // seconds before the minute difference is taken.
        long firstTime = DateUtil.dateToTimestamp0(DateUtil.timestampToDateYYMMDD_HHMM(settingManager.getFirstTime()));
        // Index is the whole minutes since the first time plus one; for example 12:30 against a
        // first time of 12:00 gives 1800000 / 60000 + 1 = 31.
        entity.setGlucoseLeftIndex((int) ((itemTime - firstTime) / 60000) + 1);

        entity.setName(EventRecordProgressView.EventName.MEDICINE.getName());
        entity.setModel(tvMedicineName.getText().toString());
        entity.setPeriod(mealType);
        entity.setStartTimeMills(itemTime);
        float usage;
        try {
            // Save is enabled for any non-empty text, so a dose such as "." can still fail here;
            // then a toast is shown and nothing is sent or stored.
            usage = Float.parseFloat(etMedicineDose.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入服药剂量!");
            return;
        }
        entity.setUsage(usage);
        entity.setUnit(tvMedicineType.getText().toString());
        entity.setMacAddress(settingManager.getBleMac());
        entity.setStartTime(tvMedicineTime.getText().toString());
        entity.setPhoneNumber(settingManager.getPhoneNumber());

        // The record is sent before the local insert; if the insert does not return a positive
        // value, the screen stays open with no message.
        Model.syncEventInfo(this, entity);

        if (DBManager.getInstance().insertOneEventRecordData(entity) > 0) {
            ToastUtils.showShort("用药记录成功");
            EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
            finish();
        }

    }
}
