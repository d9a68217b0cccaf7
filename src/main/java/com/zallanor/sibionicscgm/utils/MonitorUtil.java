/*
 * Static helpers behind the glucose monitor screen. They render readings on TextViews, turn a
 * sensor record plus the algorithm context into a BloodGlucoseEntity, and work out the hour
 * windows that size database queries. Those query results go to the UI Handler as messages (what
 * 2, 3, 4 and 6), and the matching *Handling methods unpack them. Bluetooth and battery broadcasts
 * are forwarded to one static listener. Warnings flow from exceptionHandling to alarmCondition,
 * then startAlarm, then showNotification. That path shares the static alarmDialog, alarmLevel and
 * lastAlarmTimeMills, so alarmCondition must have created the dialog before startAlarm or
 * mDismissRunnable touch it.
 */
package com.zallanor.sibionicscgm.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.algorithm.v1_1_0.AlgorithmContext;
import com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.FingerBloodActivity;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.adapter.BehaviorHomeEventAdapter;
import com.zallanor.sibionicscgm.application.SibApplication;
import com.zallanor.sibionicscgm.entity.RealtimeInfo;
import com.zallanor.sibionicscgm.entity.db.entity.AlarmEntity;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.fragment.MonitorConnectedFragment;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.AlarmDialog;
import com.zallanor.sibionicscgm.widget.CommonDialog;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;
import com.zallanor.sibionicscgm.widget.FastEventRecordDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import no.ralvaza.android.api.RalvazaBluetooth;
import no.ralvaza.android.bean.GjCGMRecord;

import org.greenrobot.eventbus.EventBus;

public class MonitorUtil {
    //报警对话框
    private static AlarmDialog alarmDialog;
    //保存上一次的时间和报警标识
    private static long lastAlarmTimeMills = SettingManager.getInstance().getLastAlarmTimeMills();
    /**
     * Alarm state read by alarmCondition. -1 means no alarm has been raised since the class
     * loaded. 0 means startAlarm has shown a dialog that is not yet acknowledged. 1, 2 and 3 are
     * set when the user closes a sensor, temperature or glucose dialog.
     */
    private static int alarmLevel = -1;

    /**
     * Returns false for a null context or a device without the BLE feature; otherwise reports
     * whether the default adapter is switched on.
     */
    public static boolean isBleEnable(Context context) {
        if (context == null) return false;
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            //不支持BLE
            return false;
        } else {
            return BluetoothAdapter.getDefaultAdapter().isEnabled();
        }
    }

    /**
     * Fills the realtime card from one reading. Values below 2.2 or above 25 show the low/high
     * text, a flat arrow and a reset conclusion (-1, 0). Values in range show the formatted value,
     * the trend arrow and a conclusion. The risk background is then chosen from the glucose value
     * alone.
     */
    public static void showRealtimeData(Context mContext, BloodGlucoseEntity item, TextView tvTime,
                                        TextView tvGlucose, TextView tvTrend, TextView tvConclusion, TextView tvConclusion1) {
        float glucose = item.getGlucoseValue();
        String time = "数据更新: " + DateUtil.timestampToDateYYMMDD_HHMM1(item.getProcessedTimeMills());
        tvTime.setText(time);
        //这里要考虑小于2.2和大于25
        SettingManager sm = SettingManager.getInstance();
        // Out-of-range readings skip the trend arrow, so the arrow is forced flat (90 degrees)
        // instead.
        if (glucose < 2.2) {
            tvGlucose.setText(mContext.getString(R.string.digital_low));
            tvTrend.setRotation(90);
            Utils.setRealTimeConclusion(-1, 0, tvConclusion, tvConclusion1);
        } else if (glucose > 25) {
            tvGlucose.setText(mContext.getString(R.string.digital_high));
            tvTrend.setRotation(90);
            Utils.setRealTimeConclusion(-1, 0, tvConclusion, tvConclusion1);
        } else {
            tvGlucose.setText(Tools.getGlucoseValueNoUnit(glucose, sm));
            showArrowIcon(item.getGlucoseTrend(), tvTrend);
            // Day count from the sensor's stored first time to this reading's processed time,
            // passed to the conclusion text.
            int day = (int) DateUtil.dayT(sm.getFirstTime(), item.getProcessedTimeMills());
            Utils.setRealTimeConclusion(glucose, day, tvConclusion, tvConclusion1);
        }
        // Bands are tested in order, so a shared edge takes the first match. For example, 2.5 is
        // high risk, 3.3 and 13.9 are middle risk, 3.9 and 10 are low risk, and 6.5 is normal.
        if (glucose < 2.8f || glucose > 22.2f) {
            tvTrend.setBackgroundResource(R.mipmap.water_high_risk);
        } else if ((glucose >= 2.8f && glucose <= 3.3f) || (glucose >= 13.9 && glucose <= 22.2f)) {
            //中度风险
            tvTrend.setBackgroundResource(R.mipmap.water_middle_risk);
        } else if ((glucose >= 3.3 && glucose <= 3.9f) || (glucose >= 10 && glucose <= 13.9f)) {
            //低度风险
            tvTrend.setBackgroundResource(R.mipmap.water_low_risk);
        } else if (glucose >= 3.9f && glucose <= 10) {
            //正常
            tvTrend.setBackgroundResource(R.mipmap.water_normal);
        }
    }

    /**
     * Maps trend codes -2..2 to 180, 135, 90, 45 and 0 degrees (falling to rising). Any other code
     * leaves the view's previous rotation in place.
     */
    private static void showArrowIcon(int ig_trend, TextView tv_arrow) {
        if (tv_arrow == null) return;
        switch (ig_trend) {
            case -2:
                //降
                tv_arrow.setRotation(180);
                break;
            case -1:
                //缓降
                tv_arrow.setRotation(135);
                break;
            case 0:
                //稳 持平
                tv_arrow.setRotation(90);
                break;
            case 1:
                //缓升
                tv_arrow.setRotation(45);
                break;
            case 2:
                //升
                tv_arrow.setRotation(0);
                break;
        }
    }

    /**
     * 最近6小时血糖的最大值、最小值和波动值
     */
    public static void nearlyHourHandling(Message msg, TextView tv_max_glucose, TextView tv_min_glucose, TextView tv_lage_glucose) {
        // Expects msg.obj to be the RealtimeInfo sent by setRealtimeInfo (what 4). A zero max or
        // min is treated as no data and shown as "--". The range shows "--" only when all three
        // are zero: max 8.2 with min 0 shows "--" for min but a number for the range.
        RealtimeInfo realtimeInfo = (RealtimeInfo) msg.obj;
        if (realtimeInfo == null) return;
        float max = realtimeInfo.getBgMaxValue();
        float min = realtimeInfo.getBgMinValue();
        float lage = realtimeInfo.getBgLarge();
        String BgMaxValue = max == 0 ? "--" : Tools.get1point(max);
        String BgMinValue = min == 0 ? "--" : Tools.get1point(min);
        String BgLage = lage == 0 && max == 0 && min == 0 ? "--" : Tools.get1point(lage);
        tv_max_glucose.setText(BgMaxValue);
        tv_min_glucose.setText(BgMinValue);
        tv_lage_glucose.setText(BgLage);
    }

    /**
     * 统计最近6小时血糖的最大值、最小值和波动值,并发送给界面
     */
    public static void setRealtimeInfo(Handler mHandler) {
        // Uses the six-hour window from getHourType(1) and the current sensor name for the
        // database max/min. The range comes from Tools.getd1point, and reach rate and rate of
        // change are sent as 0. nearlyHourHandling consumes the result as what 4.
        String bleName = SettingManager.getInstance().getBleName();
        long[] hourType = getHourType(1);
        float[] maxMinValue = DBManager.getInstance().getMaxMinValue(bleName, hourType[0], hourType[1]);
        float max = maxMinValue[0];
        float min = maxMinValue[1];
        float lage = Tools.getd1point(max, min);
        RealtimeInfo realtimeInfo = new RealtimeInfo();
        realtimeInfo.setBgMaxValue(max);
        realtimeInfo.setBgMinValue(min);
        realtimeInfo.setBgLage(lage);
        realtimeInfo.setBgReachRate(0);
        realtimeInfo.setBgRoc(0);
        Message message_realtime = mHandler.obtainMessage();
        message_realtime.what = 4;
        message_realtime.obj = realtimeInfo;
        mHandler.sendMessage(message_realtime);
    }

    /**
     * 血糖倒计时
     */
    public static void countdown(Message msg, TextView tv_time, TextView tv_unit, TextView tv_countdown_arrow, int cgm_count_total,
                                 TextView tv_cgm_title, TextView tv_cgm_content) {
        // msg.obj must hold an Integer minute count; the unboxing cast throws on null. The
        // sensor-expiry text is refreshed too, and cgmDeadline's return value is ignored here.
        int time = (int) msg.obj;
        tv_time.setText(String.valueOf(time));
        tv_unit.setText("倒计时(min)");
        //血糖逐刻风向
        tv_countdown_arrow.setBackgroundResource(R.mipmap.water_none);
        tv_countdown_arrow.setRotation(90);
        cgmDeadline(cgm_count_total, tv_cgm_title, tv_cgm_content);
    }

    /**
     * Does nothing until showNotification has created notificationUtils.
     */
    public static void cancelNotification() {
        //系统通知栏
        if (null != notificationUtils)
            notificationUtils.cancelAll();
    }

    /**
     * Publishes a value only when all of these hold: at least 60 and at most 20160 records
     * received, the reading is present or stamped within five minutes of now (either direction),
     * no glucose error, and a positive value. Otherwise 0 is published. Records are a minute
     * apart, so 20160 is 14 days. At exactly 20160 the value is still published and the sensor is
     * also marked invalid.
     */
    public static void setCurrentGlucose(boolean isPresent, int cgm_count_total, long timeMills, int errGlucose,
                                         float glucoseValue) {
        boolean isCurrentTime = Math.abs(System.currentTimeMillis() - timeMills) < 1000 * 60 * 5;
        SettingManager sm = SettingManager.getInstance();
        if (cgm_count_total >= 60 && cgm_count_total <= 20160 && (isPresent || isCurrentTime) && errGlucose == 0 && glucoseValue > 0) {
            Tools.setCurrentGlucose(glucoseValue);
        } else {
            Tools.setCurrentGlucose(0);
        }
        if (cgm_count_total >= 20160) {
            sm.setCGMInvalid(true);
        }
    }

    /**
     * Fills the shared BloodGlucoseEntity.getInstance() object when there is one, so successive
     * calls may return the same overwritten object. A new object is created only when that is
     * null. Any exception, such as a null device on the record, yields null instead of a partial
     * entity.
     */
    public static BloodGlucoseEntity getGlucoseEntity(GjCGMRecord gjCGMRecord, AlgorithmContext ctx, double glu) {
        try {
            BloodGlucoseEntity entity = BloodGlucoseEntity.getInstance();
            if (entity == null) {
                entity = new BloodGlucoseEntity();
            }
            SettingManager settingManager = SettingManager.getInstance();
            if (gjCGMRecord.index == 1) {//第一条数据
                // The first record fixes the sensor start time, backdated by the unreceived count
                // plus one minute. With numOfUnreceived 4, firstTime is now minus 5 minutes.
                settingManager.setFirstTime(System.currentTimeMillis() - (gjCGMRecord.numOfUnreceived + 1) * 60000);
                LogUtil.e("numOfUnreceived--->" + gjCGMRecord.numOfUnreceived);
            }
            entity.setPmId(gjCGMRecord.index);//其实是pmId
            entity.setLeftIndex(gjCGMRecord.index);
            entity.setPhoneNumber(settingManager.getPhoneNumber());
            entity.setMacAddress(gjCGMRecord.mDevice.getAddress());
            entity.setBleName(gjCGMRecord.mDevice.getName());
            entity.setTemperatureValue(gjCGMRecord.temp);//温度
            entity.setBatteryLevel(gjCGMRecord.electric);//电量
            // Zero or negative algorithm results are stored as 0.
            entity.setGlucoseValue(!(glu <= 0) ? (float) glu : 0);//此时此刻的血糖值 mmol/l
            entity.setCurrentValue(gjCGMRecord.value);//电流
            entity.setStateValue(gjCGMRecord.status);//状态
            entity.setGlucoseCheckValue(0);//指尖血糖值mmol/l
            // Processed time is derived from the index, not from the record's own clock. With
            // firstTime T, index 5 maps to T plus 4 minutes.
            entity.setProcessedTimeMills(settingManager.getFirstTime() + (gjCGMRecord.index - 1) * 60 * 1000L);
            entity.setTimeMillis(gjCGMRecord.timeMillis);
            entity.setSensitivity(settingManager.getSensitivityEncryption());
            entity.setIntercept(settingManager.getIntercept());
            LogUtil.e("index=" + gjCGMRecord.index + ", current="
                    + gjCGMRecord.value + ", temperature=" + gjCGMRecord.temp + ", glucose=" + glu);
            //每5条数据记一次序号
            if (gjCGMRecord.index % 5 == 0) {
                // Every fifth record gets a sequence number; index 35 gets "7" and index 36 gets
                // "0".
                entity.setRightIndex(String.valueOf(gjCGMRecord.index / 5));
            } else {
                entity.setRightIndex(String.valueOf(0));
            }
            entity.setUpload(-1);//是否已上传血糖数据(-1未上传)
            entity.setFingerStickFlag(-1);//指尖血糖标识
            entity.setTemperatureWarning(ctx.temperatureWarning);
            entity.setGlucoseWarning(ctx.glucoseWarning);
            entity.setCurrentWarning(ctx.currentWarning);
            entity.setGlucoseTrend(ctx.ig_trend);
            // A current warning on any of the first 59 realtime records sets the must-remove flag.
            // Nothing in this method clears it again.
            if (ctx.currentWarning > 0 && (gjCGMRecord.index <= 59 && gjCGMRecord.isRealtime)) {
                settingManager.setCGMMustRemove(true);//前59条实时数据出现电流异常,需移除传感器
            }
            //30分钟内出现过电流异常
            boolean isErrCurrent = System.currentTimeMillis() - settingManager.getErrCurrentTimeMills() < 1000 * 60 * 30;
            // Compares wall-clock now with the stored current-error time, which exceptionHandling
            // writes from a reading's processed time. showNotification stays silent while this
            // flag is true.
            entity.setIsErrCurrent(isErrCurrent);
            // Stores the algorithm context as JSON produced by the native library alongside the
            // reading.
            entity.setGlobalVar(NativeAlgorithmLibraryV1_1_0.getJsonAlgorithmContext(ctx));
            return entity;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 传感器倒计时
     */
    public static boolean cgmDeadline(int cgm_count_total, TextView tv_cgm_title, TextView tv_cgm_content) {
        // Returns true only when the sensor is expired. A first time of -1 or 0 means no sensor
        // start is known: a placeholder is shown and false returned. Expiry is detected by exact
        // match against the "CGM已失效" text from DateUtil.getDistanceTime1, so the two must stay in
        // step. The expired message depends on whether all 20160 records have arrived.
        boolean isFailure = false;
        SettingManager sm = SettingManager.getInstance();
        long cgm_time_stamp = sm.getFirstTime();
        if (cgm_time_stamp == -1 || cgm_time_stamp == 0) {
            tv_cgm_title.setText(sm.getBleName());
            tv_cgm_content.setText("距离失效时间:--天");
            return isFailure;
        }
        long nowtime = System.currentTimeMillis();

        String cgm_valid = DateUtil.getDistanceTime1(cgm_time_stamp, nowtime);
        if (cgm_valid.equals("CGM已失效")) {//传感器失效
            isFailure = true;
            tv_cgm_title.setText("传感器已过期");
            if (cgm_count_total >= 20160) {
                tv_cgm_content.setText("点击按钮进行更换");
            } else {
                tv_cgm_content.setText("传输完后可更换");
            }
        } else {
            //传感器正常
            tv_cgm_title.setText(sm.getBleName());
            tv_cgm_content.setText(cgm_valid);
        }
        return isFailure;
    }

    public static void manualConnect(MainActivity mContext, RalvazaBluetooth mSibBluetooth, TextView tv_device_status, AlgorithmContext mAlgorithmContext) {
        // The action is chosen by the button's current label text. Any label other than the two
        // handled ones does nothing.
        String scanOrChange = tv_device_status.getText().toString();
        SettingManager sm = SettingManager.getInstance();
        String bleName = sm.getBleName();
        if (scanOrChange.equals("点击连接")) {
            // Connecting requires checkAll to pass and a saved sensor name. Otherwise the call
            // returns without changing the label.
            if (!mContext.checkAll(mContext)) {
                return;
            }
            if (TextUtils.isEmpty(bleName)) {
                return;
            }
            FileUtils.saveSensorFile("---用户点击连接按钮了---");
            tv_device_status.setText("设备连接中");
            // Starts a user-initiated connection to the saved name with a 60-second timeout value.
            mSibBluetooth.BleBluthtoothConnectStart(bleName, 60 * 1000L, null,
                    RalvazaBluetooth.USER_CONNECT_STATUS_CONNECT);

        } else if (scanOrChange.equals("更换传感器")) {
            new CommonDialog(mContext).setTitle("温馨提示")
                    .setContent("更换传感器后,当前页面信息将以新传感器为准,是否继续更换?")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            //释放算法并断开当前传感器
                            try {
                                // The glucose is zeroed and the native context released before the
                                // application's reference is cleared, then the device disconnects
                                // and the unconnected fragment is requested. An exception skips
                                // the remaining steps and is only printed.
                                Tools.setCurrentGlucose(0);
                                NativeAlgorithmLibraryV1_1_0.releaseAlgorithmContext(mAlgorithmContext);
                                SibApplication.setAlgorithmContext(null);
                                mSibBluetooth.BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
                                EventBus.getDefault().post("SHOW_MONITOR_UNCONNECTED_FRAGMENT");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
        }
    }

    /**
     * Zero-pads the hour: 7 gives "07:00" and 14 gives "14:00".
     */
    private static String getDateHH(int dateHH) {
        return dateHH < 10 ? "0" + dateHH + ":00" : dateHH + ":00";
    }

    /**
     * 最近多个小时血糖:odds=1,2,3,4,5 对应6,12,24,48小时和7天,其他值按odds=1处理
     * 返回{开始时间, 结束时间, 数据条数}
     */
    public static long[] getHourType(int odds) {
        //获取当前时间
        int dateHH = DateUtil.timestampToDateHH();
        // Start of the current hour today, built by formatting today's date plus "HH:00" and
        // parsing it back. Each window ends one hour later, so the current hour is covered in
        // full.
        long start_time0 = DateUtil.dateToTimestamp0(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()) + " " + getDateHH(dateHH));
        long start_time;
        long end_time;
        long size;
        switch (odds) {
            // At 14:25, odds 1 gives start 09:00 and end 15:00, a six-hour span. Size is 72 rows,
            // twelve per hour.
            case 1:
                //最近6小时数据
                start_time = start_time0 - 5 * 1000 * 60 * 60;
                // These products are int arithmetic. 47 hours (169,200,000 ms) and 7 days
                // (604,800,000 ms) fit, but a span of about 25 days or more would overflow before
                // widening to long.
                end_time = start_time0 + 1000 * 60 * 60;
                size = 12 * 6;
                break;
            case 2:
                //最近12小时数据
                start_time = start_time0 - 11 * 1000 * 60 * 60;
                end_time = start_time0 + 1000 * 60 * 60;
                size = 12 * 12;
                break;
            case 3:
                //最近24小时数据
                start_time = start_time0 - 23 * 1000 * 60 * 60;
                end_time = start_time0 + 1000 * 60 * 60;
                size = 12 * 24;
                break;
            case 4:
                //最近48小时数据
                start_time = start_time0 - 47 * 1000 * 60 * 60;
                end_time = start_time0 + 1000 * 60 * 60;
                size = 12 * 48;
                break;
            case 5:
                //最近7天的数据
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 0);
                start_time0 = calendar.getTimeInMillis();
                start_time = start_time0 + 1000 - 60 * 1000 * 60 * 24 * 7;
                end_time = start_time0 + 1000 * 60 * 60;
                size = 12 * 168;//12*24*7
                break;
            default:
                //同odds=1
                start_time = start_time0 - 5 * 1000 * 60 * 60;
                end_time = start_time0 + 1000 * 60 * 60;
                size = 12 * 6;
                break;
        }
        return new long[]{start_time, end_time, size};
    }

    /**
     * Only one listener is kept; each addBluetoothStateListener call replaces the previous one.
     */
    private static BleStateChangedListener listener;
    /**
     * Created lazily by the first showNotification call and reused afterwards.
     */
    private static NotificationUtils notificationUtils;

    public interface BleStateChangedListener {
        /**
         * newState is one of BluetoothAdapter's four STATE_ constants forwarded by
         * bleStateChanged.
         */
        void onBleStateChanged(int newState);

        /**
         * bl is the readable battery summary built by batterLevelChanged.
         */
        void onBatteryLevelChanged(String bl);
    }

    /**
     * 4种状态(
     * STATE_OFF  :  10 蓝牙状态---》关闭
     * STATE_TURNING_OFF : 蓝牙状态---》正在关闭
     * STATE_ON  : 蓝牙状态---》开启
     * STATE_TURNING_ON  : 蓝牙状态---》正在开启)
     */
    private static BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Routes the two actions registered in addBluetoothStateListener; any other action is
            // ignored.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    bleStateChanged(intent);
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    batterLevelChanged(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param listener 注册 4种状态(
     *                 STATE_OFF  :  10 蓝牙状态---》关闭
     *                 STATE_TURNING_OFF : 蓝牙状态---》正在关闭
     *                 STATE_ON  : 蓝牙状态---》开启
     *                 STATE_TURNING_ON  : 蓝牙状态---》正在开启)
     */
    public static void addBluetoothStateListener(Context mContext, BleStateChangedListener listener) {
        // A null context or listener returns silently, and registration errors are only logged.
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state arrives soon
        // after registering.
        if (mContext == null)
            return;
        if (listener == null)
            return;
        try {
            // The listener is stored before registering so the first broadcast already finds it.
            MonitorUtil.listener = listener;
            IntentFilter stateChangeFilter = new IntentFilter();
            stateChangeFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            stateChangeFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            mContext.registerReceiver(mBroadcastReceiver, stateChangeFilter);
        } catch (Exception e) {
            LogUtil.e("e-->" + e.getMessage());
        }
    }

    /**
     * 状态--》干掉
     */
    public static void removeBluetoothStateListener(Context mContext) {
        // Clears the listener and unregisters the shared receiver. The context must be one it was
        // registered on, or Android's unregisterReceiver throws.
        if (mBroadcastReceiver != null && mContext != null) {
            listener = null;
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    private static void batterLevelChanged(Intent batteryInfoIntent) {
        StringBuilder builder = new StringBuilder();
        // Missing extras default to -1.
        int status = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int health = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        int level = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Percentage from level over scale: level 45 with scale 50 gives 90. If either extra is
        // missing or scale is zero, it gives -1.
        int progress = level >= 0 && scale > 0 ? level * 100 / scale : -1;
        builder.append("电池电量:");
        builder.append(progress + "%" + ", ");
        String healthStr = "";
        // Health codes without a case leave the text empty.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                healthStr = "UNKNOWN";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthStr = "GOOD";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthStr = "OVERHEAT";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthStr = "DEAD";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthStr = "OVER VOLTAGE";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthStr = "UNSPECIFIED FAILURE";
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthStr = "COLD";
                break;
        }
        builder.append("健康度:" + healthStr + ", ");
        String acStatus = "";
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                //充电状态
                acStatus = "[正在充电]";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                //放电状态
                acStatus = "[放电中]";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                //已经充满
                acStatus = "[已经充满]";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                //未充电状态
                acStatus = "[未充电]";
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                //未安装电池
                acStatus = "[没有安装电池]";
                break;
            // Status codes without a case, including a missing status (-1), add a hint instead. It
            // is the low-battery text when progress is 10 or less (a -1 progress included) and the
            // not-charging text up to 100. acStatus then stays empty.
            default:
                if (progress <= 10) {
                    builder.append("[电量过低，请充电]");
                } else if (progress <= 100) {
                    builder.append("[未连接充电器]");
                }
                break;
        }
        builder.append(acStatus);
        if (listener != null) {
            // Delivered only while a listener is registered.
            listener.onBatteryLevelChanged(builder.toString());
        }
    }

    private static void bleStateChanged(Intent bleStateIntent) {
        // A missing state extra defaults to 0, which matches none of the four states and is
        // dropped.
        int currentBlueState = bleStateIntent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
        switch (currentBlueState) {
            case BluetoothAdapter.STATE_OFF:
                if (listener != null) {
                    listener.onBleStateChanged(BluetoothAdapter.STATE_OFF);
                }
                break;
            case BluetoothAdapter.STATE_ON:
                if (listener != null) {
                    listener.onBleStateChanged(BluetoothAdapter.STATE_ON);
                }
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                if (listener != null) {
                    listener.onBleStateChanged(BluetoothAdapter.STATE_TURNING_ON);
                }
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                if (listener != null) {
                    listener.onBleStateChanged(BluetoothAdapter.STATE_TURNING_OFF);
                }
                break;
        }
    }

    /**
     * 事件记录轴
     */
    public static void eventHandling(Message msg, EventRecordProgressView eventRecordProgressView) {
        // msg.obj is the event list built by getEventRecordList (what 6); the cast is unchecked.
        List<RecordEventEntity> reListEntity = (List<RecordEventEntity>) msg.obj;
        eventRecordProgressView.setValues(reListEntity);
    }

    /**
     * Horizontal row of the seven icons from getIconList. Item positions are tied to that list's
     * order.
     */
    public static void initRecycleAndAdapter(Activity mActivity, RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        List<Integer> mEventIconList = getIconList();
        BehaviorHomeEventAdapter eventAdapter = new BehaviorHomeEventAdapter(mEventIconList);
        recyclerView.setAdapter(eventAdapter);
        eventAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Position 5, the sugar icon, opens finger-stick entry. Every other position opens the
            // quick event dialog with the position as its event index.
            if (position == 5) {
                Intent intent = new Intent(mActivity, FingerBloodActivity.class);
                mActivity.startActivity(intent);
            } else {
                new FastEventRecordDialog(mActivity, position).show();
            }
        });
    }

    /**
     * A new list on each call; reordering it changes which screen each position opens in
     * initRecycleAndAdapter.
     */
    public static List<Integer> getIconList() {
        List<Integer> listEventIcon = new ArrayList<>();
        listEventIcon.add(R.mipmap.home_icon_meal);
        listEventIcon.add(R.mipmap.home_icon_sport);
        listEventIcon.add(R.mipmap.home_icon_medicine);
        listEventIcon.add(R.mipmap.home_icon_insulin);
        listEventIcon.add(R.mipmap.home_icon_health);
        listEventIcon.add(R.mipmap.home_icon_sugar);
        listEventIcon.add(R.mipmap.home_icon_sleep);
        return listEventIcon;
    }

    //关闭报警对话框
    public static Runnable mDismissRunnable = () -> {
        // Posted by startAlarm for five minutes after a dialog is shown; it dismisses only a
        // dialog that is still open.
        if (alarmDialog.isShowing()) {
            alarmDialog.dismiss();
        }
    };

    /**
     * Does nothing unless the insert succeeded and at least one warning code is non-zero. Only a
     * current warning changes the stored current-error time.
     */
    public static void exceptionHandling(Context mContext, Handler mHandler, BloodGlucoseEntity bloodGlucoseEntity, float glucose, boolean isInsertSuccess) {
        // Priority is current, then temperature, then glucose, and nothing is raised while the
        // alarm switch is off. The stored current-error time is updated regardless of the switch.
        SettingManager sm = SettingManager.getInstance();
        if (bloodGlucoseEntity == null)
            return;
        if (sm == null)
            return;
        if (!isInsertSuccess)
            return;
        int errCurrent = bloodGlucoseEntity.getCurrentWarning();
        int errTemperature = bloodGlucoseEntity.getTemperatureWarning();
        int errGlucose = bloodGlucoseEntity.getGlucoseWarning();
        if (errCurrent == 0 && errTemperature == 0 && errGlucose == 0)
            return;
        //记录最近一次电流异常的时间
        int index = (int) bloodGlucoseEntity.getPmId();
        if (errCurrent > 0) {
            // Stores the reading's processed time; getGlucoseEntity later compares it with
            // wall-clock time.
            sm.setErrCurrentTimeMills(bloodGlucoseEntity.getProcessedTimeMills());
        }
        boolean mAlarmSwitch = sm.getAlarmSwitch();
        if (mAlarmSwitch) {
            if (errCurrent > 0) {
                alarmCondition(mContext, mHandler, bloodGlucoseEntity, 0, 0, errCurrent);
            } else if (errTemperature > 0) {
                alarmCondition(mContext, mHandler, bloodGlucoseEntity, 0, errTemperature, 0);
            } else if (errGlucose > 0 && index >= 60) {
                // Fills in the caller's glucose when the entity holds 0, changing the entity the
                // caller passed in.
                if (bloodGlucoseEntity.getGlucoseValue() == 0 && glucose > 0) {
                    bloodGlucoseEntity.setGlucoseValue(glucose);
                }
                alarmCondition(mContext, mHandler, bloodGlucoseEntity, errGlucose, 0, 0);
            } else {
                // Reached for a glucose warning before record 60 or for non-positive codes.
                // alarmCondition then returns without alarming because all three codes are 0.
                alarmCondition(mContext, mHandler, bloodGlucoseEntity, 0, 0, 0);
            }
        }
    }

    /**
     * Throttling uses reading times, not wall-clock time. With alarmLevel -1 it always alarms;
     * with 0 it alarms only once the earlier dialog is no longer showing. With a positive level it
     * alarms after 30 minutes since the last alarm, and within them only a higher-priority fault.
     * Example: a glucose alarm at 10:00 acknowledged (level 3) suppresses a glucose warning at
     * 10:10, allows a temperature one at 10:12, and allows glucose again at 10:31.
     */
    private static void alarmCondition(Context mContext, Handler mHandler, BloodGlucoseEntity bloodGlucoseEntity, int errGlucose, int errTemperature, int errCurrent) {
        if (mContext == null || bloodGlucoseEntity == null)
            return;
        // The dialog is rebuilt when missing or when its owner activity is finishing or destroyed.
        // An owner is set only when the context is an Activity.
        if (alarmDialog == null || (alarmDialog.getOwnerActivity() != null
                && (alarmDialog.getOwnerActivity().isFinishing() || alarmDialog.getOwnerActivity().isDestroyed()))) {
            alarmDialog = new AlarmDialog(mContext);
            if (mContext instanceof Activity)
                alarmDialog.setOwnerActivity((Activity) mContext);
        }
        long now = bloodGlucoseEntity.getProcessedTimeMills();//当前报警时间

        float temperatureValue = bloodGlucoseEntity.getTemperatureValue();
        SettingManager sm = SettingManager.getInstance();
        if (errGlucose <= 0 && errCurrent <= 0 && errTemperature <= 0) {
            return;
        }
        // 时间、传感器 故障 || 温度 || 血糖 ，每次预警的内容
        long alarm_time_mills = bloodGlucoseEntity.getProcessedTimeMills();
        String notificationTime = DateUtil.timestampToDateHHMM(alarm_time_mills);
        String alarmTime = DateUtil.timestampToDateYYMMDD_HHMM(alarm_time_mills);
        String mAlarm = "传感器异常";
        // Current codes 1 or 2 win. Otherwise temperature 1/2 gives low/high, then glucose 1/2
        // gives low/high. Any other mix, such as current code 3 alone, leaves the text empty.
        if (errCurrent != 1 && errCurrent != 2) {
            if (errTemperature == 1) {
                mAlarm = "温度值过低";
            } else if (errTemperature == 2) {
                mAlarm = "温度值过高";
            } else {
                if (errGlucose == 1) {
                    mAlarm = "血糖值偏低";
                } else if (errGlucose == 2) {
                    mAlarm = "血糖值偏高";
                } else {
                    mAlarm = "";
                }
            }
        } else {//电流异常优先
            mAlarm = "传感器异常";
        }
        // Content is the time plus the text; startAlarm checks it for "血糖" to decide whether to
        // store an alarm record.
        String content = notificationTime + "  " + mAlarm;
        LogUtil.e("temperatureValue:" + temperatureValue + "  errGlucose:" + errGlucose +
                "  errTemperature:" + errTemperature + "  errCurrent:" + errCurrent +
                "  alarmLevel:" + alarmLevel + "  报警内容:" + content + "  时间间隔(min):" + (int) (((now - lastAlarmTimeMills) / 60) / 1000));
        // Every branch that raises an alarm also records the reading time in memory and in
        // settings for the 30-minute check.
        if (alarmLevel == -1) {//没报警过
            //==> 准备报警
            startAlarm(mContext, mHandler, bloodGlucoseEntity, content, mAlarm, alarmTime);
            lastAlarmTimeMills = now;
            sm.setLastAlarmTimeMills(now);
            LogUtil.e("-->从来没报警过<---");
        } else {//alarmLevel != -1
            // 距离上次报警是否超过30分钟
            boolean isOutMin = now - lastAlarmTimeMills > 30 * 60 * 1000;
            if (alarmLevel == 0) {//只限于==0的弹框
                //               弹框是否弹起，没关掉
                if (!alarmDialog.isShowing()) {
                    startAlarm(mContext, mHandler, bloodGlucoseEntity, content, mAlarm, alarmTime);
                    lastAlarmTimeMills = now;
                    sm.setLastAlarmTimeMills(now);
                    LogUtil.e("-->对话框未显示，说明不在5min内<---");
                }
            } else if (alarmLevel > 0) {
                if (isOutMin) {//超过30min
                    startAlarm(mContext, mHandler, bloodGlucoseEntity, content, mAlarm, alarmTime);
                    lastAlarmTimeMills = now;
                    sm.setLastAlarmTimeMills(now);
                } else {
                    LogUtil.e("--->30min内只报优先级高的<---alarmLevel:" + alarmLevel);
                    // Level 3 within the window lets current and temperature faults through. Level
                    // 2 lets only current faults through, and level 1 lets nothing through.
                    if (alarmLevel == 3) {//血糖异常已按“我知道了”==>只报电流和温度异常
                        if (errCurrent > 0) {
                            startAlarm(mContext, mHandler, bloodGlucoseEntity, content, mAlarm, alarmTime);
                            lastAlarmTimeMills = now;
                            sm.setLastAlarmTimeMills(now);
                            LogUtil.e("-->报电流异常  血糖已报警过,且按“我知道了”，30min内只报优先级高的<---");
                        } else if (errTemperature > 0) {
                            startAlarm(mContext, mHandler, bloodGlucoseEntity, content, mAlarm, alarmTime);
                            lastAlarmTimeMills = now;
                            sm.setLastAlarmTimeMills(now);
                            LogUtil.e("-->报温度异常  血糖已报警过,且按“我知道了”，30min内只报优先级高的<---");
                        }
                    } else if (alarmLevel == 2) {//温度异常已按“我知道了”==>只报电流异常
                        if (errCurrent > 0) {
                            startAlarm(mContext, mHandler, bloodGlucoseEntity, content, mAlarm, alarmTime);
                            lastAlarmTimeMills = now;
                            sm.setLastAlarmTimeMills(now);
                            LogUtil.e("-->报电流异常  温度已报警过,且按“我知道了”，30min内只报优先级高的<---");
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires alarmDialog to exist, which alarmCondition ensures before calling. Glucose alarms
     * are written to the database through the shared AlarmEntity instance before the sound, dialog
     * and notification.
     */
    public static void startAlarm(Context mContext, Handler mHandler, BloodGlucoseEntity bloodGlucoseEntity, String content, String errStr, String alarmTime) {
        if (content.contains("血糖")) {
            AlarmEntity alarmEntity = AlarmEntity.getInstance();
            alarmEntity.setAlarmEvent(errStr);
            alarmEntity.setAlarmTime(alarmTime);
            alarmEntity.setAlarmName("血糖");
            // Error type 1 for the low-glucose text; any other glucose text is recorded as 2.
            alarmEntity.setErrType(errStr.equals("血糖值偏低") ? 1 : 2);
            alarmEntity.setGlucoseValue(bloodGlucoseEntity.getGlucoseValue());
            DBManager.getInstance().insertAlarmEvent(alarmEntity);
        }
        // Marks the alarm as shown but not yet acknowledged.
        alarmLevel = 0;
        BeeAndVibrateManager.playBeeAndVibrate(mContext, mHandler);
        alarmDialog.setContent(bloodGlucoseEntity, errStr, alarmTime).setOnCloseListener(dialog -> {
            //按了“我知道了”
            BeeAndVibrateManager.cancelBeeAndVibrate();
            // Checked in the order sensor, temperature, glucose. An empty text matches none and
            // leaves the level at 0.
            if (errStr.contains("传感器")) {
                alarmLevel = 1;
            } else if (errStr.contains("温度")) {
                alarmLevel = 2;
            } else if (errStr.contains("血糖")) {
                alarmLevel = 3;
            }
        }).show();
        showNotification(mContext, bloodGlucoseEntity, errStr);

        //5分钟之后消失
        mHandler.removeCallbacks(mDismissRunnable);
        // Removing first keeps a single pending dismiss, so the five minutes always count from the
        // newest alarm.
        mHandler.postDelayed(mDismissRunnable, 1000 * 60 * 5L);
    }

    /**
     * Skipped when the reading carries the recent current-error flag or is before record 60.
     * Notification id 1 is reused, so each notice replaces the previous one. Tapping it reopens
     * MainActivity.
     */
    public static void showNotification(Context mContext, BloodGlucoseEntity bloodGlucoseEntity, String errStr) {
        if (mContext == null)
            return;
        if (bloodGlucoseEntity == null)
            return;
        if (bloodGlucoseEntity.getIsErrCurrent())
            return;
        if (bloodGlucoseEntity.getPmId() < 60)
            return;
        String title;
        String content;
        if (!TextUtils.isEmpty(errStr)) {//报警 //血糖、电源、传感器
            if (errStr.contains("血糖")) {
                // Tools' formatted value must be a plain number here, or Float.parseFloat throws.
                // A 0 result is shown as "--".
                float glucoseValue = Float.parseFloat(Tools.getGlucoseValueNoUnit(bloodGlucoseEntity.getGlucoseValue(), SettingManager.getInstance()));
                content = "血糖:" + (glucoseValue == 0 ? "--" : glucoseValue) + "   "
                        + DateUtil.timestampToDateYYMMDD_HHMM(bloodGlucoseEntity.getProcessedTimeMills());
            } else if (errStr.contains("温度")) {
                content = "温度:" + bloodGlucoseEntity.getTemperatureValue() + "   "
                        + DateUtil.timestampToDateYYMMDD_HHMM(bloodGlucoseEntity.getProcessedTimeMills());
            } else if (errStr.contains("电流") || errStr.contains("传感器")) {
                content = errStr + "   "
                        + DateUtil.timestampToDateYYMMDD_HHMM(bloodGlucoseEntity.getProcessedTimeMills());
            } else {
                content = errStr + "   "
                        + DateUtil.timestampToDateYYMMDD_HHMM(bloodGlucoseEntity.getProcessedTimeMills());
            }
            title = errStr;
        } else {//血糖值正常
            // With no error text the notice shows the value and its conclusion instead of a
            // warning.
            content = DateUtil.timestampToDateYYMMDD_HHMM(bloodGlucoseEntity.getProcessedTimeMills());
            title = Tools.getGlucoseValue(bloodGlucoseEntity.getGlucoseValue(), SettingManager.getInstance()) + "  "
                    + Tools.getGlucoseConclusion(bloodGlucoseEntity.getGlucoseValue(), bloodGlucoseEntity.getProcessedTimeMills());
        }
        // The channel name uses isDigitsOnly while the group title uses isEmpty.
        String channelName = TextUtils.isDigitsOnly(errStr) ? "血糖监测" : "血糖预警";
        String groupTitle = TextUtils.isEmpty(errStr) ? "血糖值监测通知" : "预警通知";
        // The channel builder is made once from the first call's names; later calls only re-init
        // with the current names.
        if (notificationUtils == null) {
            NotificationUtils.ChannelBuilder builder = new NotificationUtils.ChannelBuilder("硅基传感", channelName, groupTitle
                    , NotificationManagerCompat.IMPORTANCE_HIGH)
                    .setChannelName(groupTitle)//群组名称
                    .setByPassDnd(true)//绕过免打扰
                    .setLightColor(Color.GREEN)//设置指示灯颜色
                    .setShowBadge(true)//是否在桌面icon上显示角标
                    .setEnableLight(true)//设置提示灯
                    .setEnableSound(true)//是否开启提示音
                    .setEnableVibrate(true)//是否开启震动反馈
                    .setVisibility(Notification.VISIBILITY_PUBLIC);//锁屏时，是否显示通知;  公开\秘密\隐藏
            notificationUtils = new NotificationUtils(mContext, builder);
        }
        notificationUtils.init(channelName, groupTitle, "硅基传感", "您的血糖侦探");
        int notificationId = 1;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 1, new Intent(mContext, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationUtils.notifyHeadUp(notificationId, mPendingIntent, R.mipmap.ic_launcher, R.mipmap.ic_launcher, "糖探", "您的血糖侦探", title, content, true, true, true);
    }

    /**
     * 判断应用是否处于后台或锁屏状态
     */
    private static boolean isAppBackground(Context mContext) {
        // Finds this app's own process by name. It counts as background unless foreground or
        // visible, and an active keyguard also counts. Returns false if the process isn't listed.
        android.app.ActivityManager am = (android.app.ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager kg = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        String mPackageName = mContext.getPackageName();
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
            if (TextUtils.equals(appProcess.processName, mPackageName)) {
                //只要是在后台执行的进程都属于后台状态
                boolean isBackground = appProcess.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                //锁屏激活时属于后台
                boolean isLocked = kg.inKeyguardRestrictedInputMode();
                //true 在后台 false前台
                return isBackground || isLocked;
            }
        }
        return false;
    }

    /**
     * 判断指定的Activity是否位于栈顶
     */
    private static boolean isTopActivity(Context mContext, String pkgName, String cmdName) {
        // Compares package and class of the top activity in the first task from
        // getRunningTasks(1); an empty or null result gives false.
        boolean isTop = false;
        android.app.ActivityManager activityManager = (android.app.ActivityManager) (mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<android.app.ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        if (runningTaskInfoList != null && !runningTaskInfoList.isEmpty()) {
            android.app.ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
            if (runningTaskInfo != null) {
                ComponentName componentName = runningTaskInfo.topActivity;
                String packageName = componentName.getPackageName();
                String className = componentName.getClassName();
                isTop = packageName.equals(pkgName) && className.equals(cmdName);
            }
        }//获取顶栈名
        return isTop;
    }

    public static void initLineChart(Activity mActivity, LineChart mLineChart) {
        // Six-hour time type, matching the getHourType(1) window used for the chart data.
        mLineChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_SIX_HOUR);
        ChartUtils.initLineChartBackground(mActivity, mLineChart, Color.WHITE);
        ChartUtils.initLineChartXYAxis(mLineChart, 7, 25, 0, false, false);
        mLineChart.setDrawColorBackground(true);
        ChartUtils.createLimitLineChart(mActivity, mLineChart);
    }

    public static void exitTheFragment(Handler mHandler, Runnable mRunnable) {
        // Sound and vibration are always stopped; the runnable is removed only when both arguments
        // are non-null.
        BeeAndVibrateManager.cancelBeeAndVibrate();
        if (null != mHandler && null != mRunnable)
            mHandler.removeCallbacks(mRunnable);
    }

    public static void resetRealtime(Context mContext, TextView tv_cgm_name, TextView tv_real_time, TextView tv_real_time_glucose,
                                     TextView tv_real_time_glucose_unit, TextView tv_real_time_arrow_right, TextView tv_real_conclusion, TextView tv_conclusion1) {
        SettingManager sm = SettingManager.getInstance();
        tv_cgm_name.setText(sm.getBleName());
        tv_real_time.setText("数据更新：--");
        tv_real_time_glucose.setText("--");
        // Placeholders for the realtime card; the conclusion reset uses the same (-1, 0) as
        // out-of-range readings in showRealtimeData.
        tv_real_time_glucose.setTextColor(mContext.getResources().getColor(R.color.text_deep_dark));
        tv_real_time_glucose_unit.setText(sm.getGlucoseUnit());
        tv_real_time_arrow_right.setBackgroundResource(R.mipmap.water_none);
        tv_real_time_arrow_right.setRotation(90);
        Utils.setRealTimeConclusion(-1, 0, tv_real_conclusion, tv_conclusion1);
    }

    public static void resetIntelligentReminder(TextView tv_hb_max, TextView tv_hb_min, TextView tv_hb_lage) {
        // Same "--" placeholder that nearlyHourHandling uses for zero values.
        tv_hb_max.setText("--");
        tv_hb_min.setText("--");
        tv_hb_lage.setText("--");
    }

    /**
     * 初始化数据
     */
    public static void setInitData(Handler mHandler, MonitorConnectedFragment.ServiceHandler mServiceHandler, EventRecordProgressView mEventRecordProgressView) {
        // Sends the latest reading (what 2), then the six-hour list (what 3), then the event list
        // (what 6), all on the calling thread. Through getRecentGlucoseList it blocks that thread
        // for at least 100 ms.
        SettingManager sm = SettingManager.getInstance();
        BloodGlucoseEntity testEntity = DBManager.getInstance().queryLastGlucoseData(sm.getBleName());
        Message message_blood_unit = mHandler.obtainMessage();
        message_blood_unit.what = 2;
        message_blood_unit.obj = testEntity;
        mHandler.sendMessage(message_blood_unit);

        getRecentGlucoseList(mHandler, mServiceHandler);

        mHandler.sendMessage(getEventRecordList(mEventRecordProgressView, mHandler));
    }

    public static void nearlyHoursHandling(Context mContext, LineChart mLineChart, Message msg) {
        if (mContext == null || mLineChart == null || msg == null)
            return;
        // Reads the list and the bundle keys written by getRecentGlucoseList; missing keys default
        // to 0.
        List<BloodGlucoseEntity> mList = (List<BloodGlucoseEntity>) msg.obj;
        Bundle bundle = msg.getData();
        long start_time = bundle.getLong("RECENTLY_HOUR_START", 0L);
        long end_time = bundle.getLong("RECENTLY_HOUR_END", 0L);
        int dataLimit = bundle.getInt("RECENTLY_DATA_LIMIT", 0);
        // True for a limit of 72 or less, which is the six-hour window. The 12-hour and longer
        // windows (144 and up) give false.
        boolean isDatedStatus = dataLimit <= 72;
        ChartUtils.setHourLineChartData(mContext, mLineChart, mList, dataLimit, start_time,
                isDatedStatus, false);
    }

    /**
     * 最近6小时血糖
     */
    public static List<BloodGlucoseEntity> getRecentGlucoseList(Handler mHandler, MonitorConnectedFragment.ServiceHandler mServiceHandler) {
        // Queries the six-hour window for the current sensor, capped at 72 rows. Sends the list as
        // what 3 with the window in the bundle, then signals mServiceHandler with what -1.
        SettingManager sm = SettingManager.getInstance();
        long[] hourType = getHourType(1);
        long start_time = hourType[0];
        long end_time = hourType[1];
        long maxSize = hourType[2];

        try {
            // Pauses 100 ms before querying; an interruption is only printed and the query still
            // runs.
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<BloodGlucoseEntity> bloodGlucoseList = DBManager.getInstance().queryRecentAllGlucoseDataByBleName(sm.getBleName(), start_time, end_time, (int) maxSize);

        Message message_hour = mHandler.obtainMessage();
        message_hour.what = 3;
        message_hour.obj = bloodGlucoseList;
        Bundle bundle = new Bundle();
        bundle.putLong("RECENTLY_HOUR_START", start_time);
        bundle.putLong("RECENTLY_HOUR_END", end_time);
        bundle.putInt("RECENTLY_DATA_LIMIT", (int) maxSize);
        message_hour.setData(bundle);
        mHandler.sendMessage(message_hour);
        mServiceHandler.sendEmptyMessage(-1);
        return bloodGlucoseList;
    }

    /**
     * 事件记录轴
     */
    public static Message getEventRecordList(EventRecordProgressView mEventRecordProgressView, Handler mHandler) {
        // Uses the six-hour window, gives it to the progress view and queries events between the
        // formatted start and end times. The returned what-6 message is not sent here, so the
        // caller must send it, as setInitData does.
        long[] hourType = getHourType(1);
        long start_time = hourType[0];
        long end_time = hourType[1];
        String s_time = DateUtil.timestampToDateYYMMDD_HHMM(start_time);
        String e_time = DateUtil.timestampToDateYYMMDD_HHMM(end_time);
        mEventRecordProgressView.setTimeMills(start_time, end_time);
        List<RecordEventEntity> reListEntity = DBManager.getInstance().queryRecordData(s_time, e_time);
        Message messages = mHandler.obtainMessage();
        messages.what = 6;
        messages.obj = reListEntity;
        return messages;
    }

}
