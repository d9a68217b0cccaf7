/*
 * A quick-log dialog for one event type, selected by position: 0 meal, 1 sport, 2 medicine, 3
 * insulin, 4 body state, 5 finger blood, 6 sleep. initViews shows the current date and time, plus
 * a title and icons for that position. The complete button builds a RecordEventEntity stamped with
 * the current time and inserts it through DBManager. It then passes the record to
 * Model.syncEventInfo and, when the insert id is positive, posts "UPDATE_MONITOR_EVENT" on
 * EventBus and shows a toast. The detail button instead opens the matching entry Activity with the
 * current time as the start. The same position order is repeated in all three switches, so they
 * must change together.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.AddDietActivity;
import com.zallanor.sibionicscgm.activity.AddSleepActivity;
import com.zallanor.sibionicscgm.activity.BodyStateActivity;
import com.zallanor.sibionicscgm.activity.FingerBloodActivity;
import com.zallanor.sibionicscgm.activity.InsulinInjectionActivity;
import com.zallanor.sibionicscgm.activity.OralMedicineActivity;
import com.zallanor.sibionicscgm.activity.SportActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 事件快速记录弹窗
 */

public class FastEventRecordDialog extends Dialog {

    @BindView(R.id.tvRecordName)
    TextView tvRecordName;
    @BindView(R.id.tvRecordDate)
    TextView tvRecordDate;
    @BindView(R.id.tvRecordTime)
    TextView tvRecordTime;
    @BindView(R.id.ivRecordEvent)
    ImageView ivRecordEvent;
    @BindView(R.id.ivRecordEvent1)
    ImageView ivRecordEvent1;

    private Activity mContext;
    /**
     * Event type index 0–6. Any other value leaves the layout's title and icons, the record name,
     * and the intent's target class unset.
     */
    private int position;

    public FastEventRecordDialog(Activity context, int position) {
        super(context, R.style.comDialog);
        this.mContext = context;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_event_record);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        long currentTime = System.currentTimeMillis();
        // The date and time shown are taken when the dialog is created, not when complete is
        // pressed.
        tvRecordDate.setText(DateUtil.getYMD(currentTime));
        tvRecordTime.setText(DateUtil.getHMTime(currentTime));
        if (position == 0) {
            tvRecordName.setText("饮食快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_meal);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_meal);
        } else if (position == 1) {
            tvRecordName.setText("运动快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_sport);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_sport);
        } else if (position == 2) {
            tvRecordName.setText("用药快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_medicine);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_medicine);
        } else if (position == 3) {
            tvRecordName.setText("胰岛素快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_insulin);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_insulin);
        } else if (position == 4) {
            tvRecordName.setText("身体状态快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_health);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_health);
        } else if (position == 5) {
            tvRecordName.setText("指血糖快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_sugar);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_sugar);
        } else if (position == 6) {
            tvRecordName.setText("睡眠快速打卡");
            ivRecordEvent.setImageResource(R.mipmap.dialog_sleep);
            ivRecordEvent1.setImageResource(R.mipmap.dialog_sleep);
        }
    }

    @OnClick({R.id.ivClose, R.id.btComplete, R.id.btDetailRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.btComplete: {
                RecordEventEntity recordEventEntity = new RecordEventEntity();
                SettingManager settingManager = SettingManager.getInstance();

                long timeMills = System.currentTimeMillis();
                // The stored first time goes through DateUtil's string format and back, the same
                // form used for startTime below, so both times are parsed alike.
                long firstTime = DateUtil.dateToTimestamp0(DateUtil.timestampToDateYYMMDD_HHMM(settingManager.getFirstTime()));
                // Whole minutes since the first time, plus one. For example, 125,000 ms after it
                // gives 125000 / 60000 = 2 by integer division, so the index is 3.
                int index = (int) ((timeMills - firstTime) / (60 * 1000)) + 1;
                recordEventEntity.setGlucoseLeftIndex(index);

                // Names come from EventRecordProgressView.EventName because the strip chooses
                // icons by comparing these strings.
                if (position == 0) {
                    recordEventEntity.setName(EventRecordProgressView.EventName.MEAL.getName());
                } else if (position == 1) {
                    recordEventEntity.setName(EventRecordProgressView.EventName.SPORT.getName());
                } else if (position == 2) {
                    recordEventEntity.setName(EventRecordProgressView.EventName.MEDICINE.getName());
                } else if (position == 3) {
                    recordEventEntity.setName(EventRecordProgressView.EventName.INSULIN.getName());
                } else if (position == 4) {
                    recordEventEntity.setName(EventRecordProgressView.EventName.HEATH.getName());
                } else if (position == 5) {
                    recordEventEntity.setName(EventRecordProgressView.EventName.FIGURE.getName());
                } else if (position == 6) {
                    recordEventEntity.setName(EventRecordProgressView.EventName.SLEEP.getName());
                }
                // Every quick record gets the same model label and period 4.
                recordEventEntity.setModel("快速打卡");
                recordEventEntity.setPeriod(4);
                recordEventEntity.setStartTimeMills(timeMills);
                recordEventEntity.setMacAddress(settingManager.getBleMac());
                recordEventEntity.setStartTime(DateUtil.timestampToDateYYMMDD_HHMM(timeMills));
                recordEventEntity.setPhoneNumber(SettingManager.getInstance().getPhoneNumber());
                // Sync is called whatever the insert returned; only the refresh event and the
                // toast depend on eventId > 0.
                long eventId = DBManager.getInstance().insertOneEventRecordData(recordEventEntity);
                Model.syncEventInfo(mContext, recordEventEntity);
                if (eventId > 0) {
                    // Subscribers listening for this string reload the monitor's events.
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    ToastUtils.showShort(recordEventEntity.getName() + "记录成功");
                }

                dismiss();
            }
            break;
            case R.id.btDetailRecord: {

                Intent intent = new Intent();
                long startTime = System.currentTimeMillis();
                intent.putExtra("PARAMS_START_TIME", startTime);
                if (position == 0) {
                    intent.setClass(mContext, AddDietActivity.class);
                } else if (position == 1) {
                    // Only sport gets an end time, 30 minutes after the start (30 * 60 * 1000 =
                    // 1,800,000 ms).
                    intent.putExtra("PARAMS_END_TIME", startTime + 30 * 60 * 1000);
                    intent.setClass(mContext, SportActivity.class);
                } else if (position == 2) {
                    intent.setClass(mContext, OralMedicineActivity.class);
                } else if (position == 3) {
                    intent.setClass(mContext, InsulinInjectionActivity.class);
                } else if (position == 4) {
                    intent.setClass(mContext, BodyStateActivity.class);
                } else if (position == 5) {
                    intent.setClass(mContext, FingerBloodActivity.class);
                } else if (position == 6) {
                    intent.setClass(mContext, AddSleepActivity.class);
                }
                // Starting from the Activity passed in means the new screen opens in the caller's
                // task; the dialog then closes.
                mContext.startActivity(intent);
                dismiss();

            }
            break;
        }

    }
}
