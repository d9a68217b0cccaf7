/*
 * Collects one meal entry and turns it into a RecordEventEntity. The ruler drives the portion
 * text, the album picker supplies an optional photo, and the time view opens BaseActivity's shared
 * picker. saveRecord then validates the input, starts an upload through Model.syncEventInfo,
 * inserts the entry locally and notifies other screens over EventBus. The entry is placed against
 * the first time from settingManager, counted in whole minutes.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.zallanor.sibionicscgm.utils.CameraUtils;
import com.zallanor.sibionicscgm.utils.InputTools;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;
import com.zallanor.sibionicscgm.widget.RulerView;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * 饮食记录：食物名称、照片(可选)、餐别、时间、份量。餐别按 rg_meal_type 中的顺序存为 period 0-3(早餐/午餐/晚餐/加餐)，
 * 照片的 Uri 存在 brand。
 */
public class AddDietActivity extends BaseActivity implements RulerView.OnValueChangedListener {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etDietName)
    EditText etDietName;
    @BindView(R.id.ivDiet)
    ImageView ivDiet;
    @BindView(R.id.rg_meal_type)
    RadioGroup rg_meal_type;
    @BindView(R.id.tvDietTime)
    TextView tvDietTime;
    @BindView(R.id.tvDietValue)
    TextView tvDietValue;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.rvGlucoseValue)
    RulerView rvGlucoseValue;
    @BindView(R.id.btSave)
    TextView btSave;

    /**
     * Null until the user picks an image, so a meal saved without a photo stores a null brand.
     */
    private String photoUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_diet;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("饮食记录");
        tvDietTime.setText(Tools.getTime(new Date()));
        rvGlucoseValue.setOnValueChangedListener(this);
    }

    @OnClick({R.id.tv_loginBack, R.id.ivDiet, R.id.tvDietTime, R.id.btSave})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.ivDiet:
                // Request code 24 here must match the check in onActivityResult, or the chosen
                // image is ignored.
                CameraUtils.album(this, 24);
                break;
            case R.id.tvDietTime:
                // A fresh picker bound to tvDietTime is built on every tap. It must exist before
                // pvTime.show(), because pvTime stays null until initTimePicker runs.
                initTimePicker(tvDietTime);
                InputTools.HideKeyboard(v);
                pvTime.show();
                break;
            case R.id.btSave:
                saveRecord();
                break;
        }
    }

    @Override
    public void onValueChanged(float value) {
        // The cast truncates toward zero, so a ruler value of 12.7 shows as 12. saveRecord later
        // parses this text back as the usage.
        tvDietValue.setText(String.valueOf((int) value));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Uri leaves any earlier photo in place.
        if (requestCode == 24 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData().toString();
            ivDiet.setImageURI(Uri.parse(photoUri));
        }
    }

    private void saveRecord() {
        String name = etDietName.getText().toString().trim();
        // With nothing checked the id is -1, the lookup finds no view and indexOfChild returns -1,
        // which the check below rejects. Any non-button child placed in the group would also shift
        // the stored index.
        int mealType = rg_meal_type.indexOfChild(findViewById(rg_meal_type.getCheckedRadioButtonId()));
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入食物名称");
            return;
        }
        if (mealType < 0) {
            ToastUtils.showShort("请选择餐别");
            return;
        }
        RecordEventEntity entity = new RecordEventEntity();
        String startTime = tvDietTime.getText().toString();
        long itemTime = DateUtil.dateToTimestamp0(startTime);
        // The first time goes through the same date-string form and dateToTimestamp0 parser as the
        // picked time, so both ends of the subtraction are produced the same way.
        long firstTime = DateUtil.dateToTimestamp0(DateUtil.timestampToDateYYMMDD_HHMM(settingManager.getFirstTime()));
        // Whole minutes since the first time, plus one. A meal 90 minutes after it gives 5400000 /
        // 60000 + 1 = 91. A time a full minute or more before it gives zero or less.
        entity.setGlucoseLeftIndex((int) ((itemTime - firstTime) / 60000) + 1);
        entity.setName(EventRecordProgressView.EventName.MEAL.getName());
        entity.setModel(name);
        entity.setBrand(photoUri);
        entity.setPeriod(mealType);
        entity.setStartTimeMills(itemTime);
        entity.setUsage(Float.parseFloat(tvDietValue.getText().toString()));
        entity.setUnit(tvUnit.getText().toString());
        entity.setMacAddress(settingManager.getBleMac());
        entity.setStartTime(startTime);
        entity.setPhoneNumber(settingManager.getPhoneNumber());
        //上传
        Model.syncEventInfo(this, entity);
        // The upload is issued before the local insert, so it goes out even if the insert does not
        // succeed. The toast, the event post and finish happen only on a positive insert result;
        // otherwise the screen stays open with no message.
        if (DBManager.getInstance().insertOneEventRecordData(entity) > 0) {
            ToastUtils.showShort("饮食记录成功");
            // MainActivity's String subscriber also receives this post and ignores it, because it
            // reacts only to its own event name.
            EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
            finish();
        }
    }
}
