/*
 * Records a finger-stick blood glucose reading and, when the user asks for a check, may use it as
 * a calibration against the current sensor glucose. init makes this activity the listener for the
 * ruler and three text views and builds the time picker, and doClick opens the time, period and
 * check dialogs that fill those views. afterTextChanged enables saving only while all three views
 * have text. Saving runs saveEventRecord, which chooses calibrate or record-only from state kept
 * in settingManager across visits (finger counter, last stick value and time). It then runs
 * saveFingerStick, which writes the event row, marks the matching glucose row and posts an update
 * before closing.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.eitte.promptdialoglibrary.PromptButton;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.utils.InputTools;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.ActionSheetDialog;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;
import com.zallanor.sibionicscgm.widget.MonitorPeriodDialog;
import com.zallanor.sibionicscgm.widget.RulerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The ruler supplies the reading and the text watcher reacts to edits of the time, period and
 * check views; both interfaces point back to this same instance.
 */
public class FingerBloodActivity extends BaseActivity implements RulerView.OnValueChangedListener, TextWatcher {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvGetTime)
    TextView tvGetTime;
    @BindView(R.id.tvMonitorTime)
    TextView tvMonitorTime;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.rvGlucoseValue)
    RulerView rvGlucoseValue;
    @BindView(R.id.ivMonitorPeriod)
    ImageView ivMonitorPeriod;
    @BindView(R.id.tvBgValue)
    TextView tvBgValue;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.btSave)
    TextView btSave;


    /**
     * Reading used when saving; it stays at 4.4 unless the ruler reports a change.
     */
    private float bgValue = 4.4f;
    /**
     * Period code stored with the record: the period dialog sets 0 to 3, and it stays -1 until a
     * known period label is picked.
     */
    private int mealType = -1;
    @BindView(R.id.rlGetTime)
    RelativeLayout rlGetTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_finger_blood;
    }


    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.getBlood);

        //设置指血时间
        String s = Tools.getTime(new Date());
        // When the check is off, this text is later parsed by DateUtil.dateToTimestamp0, so it
        // must stay in a form that parser accepts.
        tvGetTime.setText(s);

        //设置单位
        tvUnit.setText(settingManager.getGlucoseUnit());

        rvGlucoseValue.setOnValueChangedListener(this);

        // The watchers are attached after the initial texts are set, so those setText calls do not
        // run afterTextChanged; btSave's enabled state first changes on a later edit.
        tvGetTime.addTextChangedListener(this);
        tvMonitorTime.addTextChangedListener(this);
        tvCheck.setText("否");
        tvCheck.addTextChangedListener(this);
        initTimePicker();
    }

    private void initTimePicker() {
        Calendar instance = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        // The month argument of Calendar.set is zero-based, so 0 here is the first month; this is
        // the earliest time the picker allows.
        startDate.set(2019, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // The upper bound copies the current minute, so a stick cannot be dated in the future.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH) , endDate.get(Calendar.HOUR_OF_DAY),endDate.get(Calendar.MINUTE));
        //控制时间范围
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvGetTime.setText(Tools.getTime(date));
            }
        })
                .setDate(instance)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();

        // When the picker has a dialog, its container is stretched to full width and the window is
        // anchored at the bottom with a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;

            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);
            }
        }

    }


    @OnClick({R.id.tv_loginBack, R.id.rlGetTime, R.id.rlMonitorTime, R.id.rlCheck, R.id.btSave})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlGetTime:
                InputTools.HideKeyboard(v);
                // pvTime is built once in init and reused for every tap on the time row.
                pvTime.show();
                break;
            case R.id.rlMonitorTime:
                final MonitorPeriodDialog monitorPeriodDialog = new MonitorPeriodDialog(this);
                monitorPeriodDialog.setOnCloseListener(new MonitorPeriodDialog.OnCloseListener() {
                    @Override
                    public void onMonitorEventClick(String type) {
                        // Each known label sets a mealType code and its icon; any other label
                        // leaves mealType unchanged, but it is still written to tvMonitorTime,
                        // which is enough to pass the save check.
                        if (type.equals("空腹")) {
                            mealType = 0;
                            ivMonitorPeriod.setImageResource(R.mipmap.bg_empty);
                        } else if (type.equals("餐后")) {
                            mealType = 1;
                            ivMonitorPeriod.setImageResource(R.mipmap.bg_after_meal);
                        } else if (type.equals("夜间")) {
                            mealType = 2;
                            ivMonitorPeriod.setImageResource(R.mipmap.bg_day_night);
                        } else if (type.equals("睡前")) {
                            mealType = 3;
                            ivMonitorPeriod.setImageResource(R.mipmap.bg_before_sleep);
                        }
                        tvMonitorTime.setText(type);
                    }
                });
                monitorPeriodDialog.show();
                break;
            case R.id.rlCheck:
                final ActionSheetDialog dialog = new ActionSheetDialog(this)
                        .builder();
                dialog.setTitle("是否校验");
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.addSheetItem("是", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Choosing yes hides the time row because a checked stick is stamped with
                        // the current time in saveFingerStick, not with tvGetTime.
                        tvCheck.setText("是");
                        rlGetTime.setVisibility(View.GONE);

                    }
                });
                dialog.addSheetItem("否", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvCheck.setText("否");

                        // Choosing no shows the row again, since tvGetTime then supplies the
                        // stick's timestamp.
                        rlGetTime.setVisibility(View.VISIBLE);
                    }
                });

                dialog.show();
                break;
            case R.id.btSave:
                saveEventRecord();
                break;
        }
    }


    /**
     * Chooses between calibrating (flag 0) and only recording (flag 1). Calibration is possible
     * only when the check is 是, the current glucose is positive and the stick differs from it by
     * more than 1. Example with current glucose 6.0: a stick of 6.8 is only recorded; 8.0 on a
     * first stick is within 3, so it calibrates; 10.0 is more than 3 away, so a warning is shown
     * and the stick is saved as record-only when the user confirms.
     */
    private void saveEventRecord() {
        float currentGlucose = Tools.getCurrentGlucose();
        float aBg = bgValue;
        LogUtil.d("检验 currentGlucose-->" + currentGlucose + "  aBg-->" + aBg);

        String s = tvCheck.getText().toString();
        if (s.equals("是") && currentGlucose > 0) {
            //指血与当前血糖值相差大于1
            if (Math.abs(aBg - currentGlucose) > 1) {
                //校准

                boolean fingerCounter = settingManager.getFingerCounter();
                //距上次首次指血是否在10分钟内
                boolean b = System.currentTimeMillis() - settingManager.getLastFirstFingerTimeMills() < 10 * 60 * 1000;
                //上一次指血
                float lastCalibrationFinger = settingManager.getLastFingerValue();
                LogUtil.d("指血校准 fingerCounter-->" + fingerCounter + "  isIn10Min-->" + b + "  lastFingerValue-->" + lastCalibrationFinger);
                //第二次
                if (b && fingerCounter) {
                    float mid = lastCalibrationFinger;
                    //两笔指血差绝对值大于1，指血无效
                    if (Math.abs(mid - bgValue) > 1) {
                        //本次指血无效
                        LogUtil.d("11111 指血校准无效  两笔差绝对值指血大于1");
                        //保存指血，
                        saveFingerStick(aBg, 1);
                    } else {
                        //两笔指血差绝对值不大于1，校准有效
                        LogUtil.d("22222 指血校准有效  < 1");
                        saveFingerStick(aBg, 0);//需要纠正校准值
                    }
                    //不管结果如何，都要将计数标记置为false
                    settingManager.setFingerCounter(false);
                } else {
                    //首次指血，如果与与当前血糖值相差3以上，弹窗提示1分钟后再采一次指血
                    if (Math.abs(currentGlucose - bgValue) > 3) {
                        // The save and the counter update run only when the warning's button is
                        // pressed, while the time and value below are stored at once.
                        promptDialog.showWarnAlert("请1分钟后再采一次指血", new PromptButton("好的", button -> {
                            LogUtil.d("33333 指血校准无效  指血和当前血糖值相差3以上");
                            saveFingerStick(aBg, 1);
                            //打开计数标记
                            settingManager.setFingerCounter(true);
                        }));
                    } else {
                        LogUtil.d("44444 指血校准有效");
                        saveFingerStick(aBg, 0);//需要纠正校准值
                        //不管结果如何，都要将计数标记置为false
                        settingManager.setFingerCounter(false);
                    }
                }
                //保存首次指血
                settingManager.setLastFirstFingerTimeMills(System.currentTimeMillis());
                settingManager.setLastFingerValue(aBg);
            } else {
                LogUtil.d("55555 指血校准无效");
                saveFingerStick(aBg, 1);//不需要纠正校准值
            }
            return;
        }
        // Check off, or no positive current glucose: the stick is only recorded.
        LogUtil.d("55555 指血校准无效");
        saveFingerStick(aBg, 1);
    }


    /**
     * 保存指血记录
     *
     * @param isCalibration 如果需要校准则为0，否则为1
     */
    private void saveFingerStick(float glucoseValue, int isCalibration) {
        String startTime;
        long timestamp;
        String s = tvCheck.getText().toString();
        // A checked stick uses the current time; otherwise the picker text is parsed back to a
        // timestamp, so the row's time and index follow what the user chose.
        if (s.equals("是")) {
            timestamp = System.currentTimeMillis();
            startTime = DateUtil.timestampToDateYYMMDD_HHMM(timestamp);
        } else {
            startTime = tvGetTime.getText().toString();
            timestamp = DateUtil.dateToTimestamp0(startTime);
        }


        RecordEventEntity eventRecord = new RecordEventEntity();

        String firstTime = DateUtil.timestampToDateYYMMDD_HHMM(settingManager.getFirstTime());
        long firstTimestamp = DateUtil.dateToTimestamp0(firstTime);
        //计算索引
        int leftIndex = (int) ((timestamp - firstTimestamp) / (60 * 1000)) + 1;

        LogUtil.e("startTime-->" + startTime + "  timestamp-->" + timestamp + "  firstTime-->" + settingManager.getFirstTime() + "  firstTime-->" + firstTime + "  firstTimestamp-->" + firstTimestamp + "  leftIndex-->" + leftIndex);
        eventRecord.setGlucoseLeftIndex(leftIndex);
        //名称
        if (isCalibration == 0) {
            eventRecord.setName(EventRecordProgressView.EventName.FIGURE_CALIBRATION.getName());
        } else {
            eventRecord.setName(EventRecordProgressView.EventName.FIGURE.getName());
        }
        //周期
        eventRecord.setPeriod(mealType);
        //起始时间
        eventRecord.setStartTimeMills(timestamp);
        //用量
        eventRecord.setUsage(glucoseValue);
        //单位
        eventRecord.setUnit(settingManager.getGlucoseUnit());
        //设备地址
        eventRecord.setMacAddress(settingManager.getBleMac());
        //保存开始时间
        eventRecord.setStartTime(startTime);
        //保存这次事件所属用户手机
        eventRecord.setPhoneNumber(settingManager.getPhoneNumber());

        //修改这次指血对应的葡萄糖值
        BloodGlucoseEntity bloodGlucoseEntity = DBManager.getInstance().queryGlucoseData(settingManager.getBleName(), leftIndex);
        // When a glucose row exists at this index for the current device name, its check value
        // stores the stick as a signed number, negative when calibrating and positive otherwise,
        // so 8.0 becomes -8.0 for a calibration. upload is 0 when a row was marked and -1 when
        // none was found.
        if (bloodGlucoseEntity != null) {
            float usage = eventRecord.getUsage();
            //需要纠正校准值
            bloodGlucoseEntity.setGlucoseCheckValue(isCalibration == 0 ? -usage : usage);
            bloodGlucoseEntity.setFingerStickFlag(-1);
            DBManager.getInstance().updateOneGlucoseData(bloodGlucoseEntity);
            eventRecord.setUpload(0);
        } else {
            eventRecord.setUpload(-1);
        }


        //保存指血数据
        long l = DBManager.getInstance().insertOneEventRecordData(eventRecord);
        //保存日志
        FileUtils.saveFile(eventRecord.toString(), settingManager.getBleName() + "-FingertipBlood");
        if (l > 0) {
            // Sent once the record is stored, so this stick goes up with it.
            Model.eventSubmit(this, 0);
            //是否校准
            if (s.equals("是") && isCalibration == 0) {
                settingManager.setFigure(glucoseValue);
            }
            if (isCalibration == 0) {
                Toast.makeText(this, "指血校准成功!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "指血记录成功!", Toast.LENGTH_LONG).show();
            }

            // Posts the plain string on the default EventBus so subscribers to that string can
            // react before this screen closes.
            EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
            finish();
        } else {
            Toast.makeText(this, "记录失败!", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onValueChanged(float bgValue) {
        // Keeps the ruler value for saving and shows it with one decimal; Locale.ENGLISH keeps a
        // dot separator, so 4.44 is shown as 4.4.
        this.bgValue = bgValue;
        tvBgValue.setText(String.format(Locale.ENGLISH, "%.1f", bgValue));

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after an edit to any of the three watched views and rereads all three, so btSave is
        // enabled only while the time, period and check texts are all non-empty.
        String timeText = tvGetTime.getText().toString();
        String periodText = tvMonitorTime.getText().toString();
        String checkNeedText = tvCheck.getText().toString();
        if (TextUtils.isEmpty(timeText) || TextUtils.isEmpty(periodText) || TextUtils.isEmpty(checkNeedText)) {
            btSave.setEnabled(false);
        } else {
            btSave.setEnabled(true);
        }
    }


}
