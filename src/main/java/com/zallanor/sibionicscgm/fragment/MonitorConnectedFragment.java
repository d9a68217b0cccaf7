/*
 * A screen for live glucose monitoring that connects to the paired sensor over Bluetooth and sends
 * each received record through the shared native algorithm context. Each resulting
 * BloodGlucoseEntity is stored by a background ServiceHandler (message -3). Every fifth reading is
 * also posted to the main handler (message -4), which updates the widget, notification, chart and
 * event views. bleConnectState sets the status text and icon in one place, and it overrides the
 * requested status whenever settings report the sensor as removed, invalid or recently in error.
 * init must run before reset, connectBleDevice or any message use, because it creates the
 * ServiceHandler and registers the listeners that onDestroyView and onDestroy later remove.
 */
package com.zallanor.sibionicscgm.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.snackbar.Snackbar;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.receiver.RealtimeMonitoringBloodGlucoseAppWidget;
import com.zallanor.sibionicscgm.activity.CurveFullScreenActivity;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.application.SibApplication;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.constant.BleStatus;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.utils.BitmapUtils;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.MonitorUtil;
import com.zallanor.sibionicscgm.utils.StatusBarUtil;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.utils.utils.SpUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.CircleImageView;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.api.RalvazaBluetooth;
import no.ralvaza.android.bean.CGMRecord;
import no.ralvaza.android.bean.GjCGMRecord;
import no.ralvaza.android.callback.ConnectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives connection and data callbacks from the Bluetooth client through ConnectListener, and
 * receives adapter on/off changes through BleStateChangedListener, which is registered in init and
 * removed in onDestroy.
 */
public class MonitorConnectedFragment extends BaseFragment implements ConnectListener, MonitorUtil.BleStateChangedListener {
    @BindView(R.id.tvDeadline)
    TextView tvDeadline;//剩余时间
    @BindView(R.id.tv_glucose_value)
    TextView tvGlucoseValue;//血糖值
    @BindView(R.id.tv_glucose_unit)
    TextView tvGlucoseUnit;//血糖单位
    @BindView(R.id.tvUpdateTime)
    TextView tvUpdateTime;//更新时间
    @BindView(R.id.tvUpdateNum)
    TextView tvUpdateNum;//编号
    @BindView(R.id.tvUsedDay)
    TextView tvUsedDay;//已使用
    @BindView(R.id.tvDownOrUp)
    TextView tvDownOrUp;//都用来显示异常的
    @BindView(R.id.tvConclusion)
    TextView tvConclusion;//血糖状态
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    @BindView(R.id.tvBleState)
    TextView tvBleState;
    @BindView(R.id.ivBleState)
    ImageView ivBleState;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;

    @BindView(R.id.tvMedicalAdvice)
    TextView tvMedicalAdvice;
    @BindView(R.id.rcView)
    RecyclerView rcView;

    @BindView(R.id.eventRecordPv)
    EventRecordProgressView eventRecordPv;

    @BindView(R.id.tvUnit1)
    TextView tvUnit1;
    @BindView(R.id.tvUnit2)
    TextView tvUnit2;
    @BindView(R.id.tvUnit3)
    TextView tvUnit3;
    @BindView(R.id.tvBgMaxWave)
    TextView tvMaxWave;

    @BindView(R.id.tvBgMax)
    TextView tvBgMax;
    @BindView(R.id.tvBgMin)
    TextView tvBgMin;
    @BindView(R.id.char_view)
    LineChart mChart;


    /**
     * Shared client from RalvazaBluetooth.getInstance. This fragment installs itself as its
     * listener in init and reset, and removes itself in exitTheFragment.
     */
    private RalvazaBluetooth mRalvazaBluetooth;
    /**
     * Set from the stored entity's pmId, from the database count after service discovery, or from
     * each record's index. It is compared against 60 and 4032 * 5, and a value of 0 makes
     * wakeupBluetoothProcess return early.
     */
    private int currentIndex = 0;//当前的index(从开始到现在的所有数据)
    /**
     * Latest entity shown on screen, replaced by message 2 and message -4. onDataRecive reads its
     * value as the previous reading for exception handling.
     */
    private BloodGlucoseEntity currentGlucoseEntity;//当前血糖（包含index、值、时间戳等）

    /**
     * Declared volatile so that the handler and looper assigned in init are visible to callbacks
     * that run on other threads.
     */
    private volatile ServiceHandler mServiceHandler;
    private volatile Looper mServiceLooper;

    //替换传感器时，连接的时候需要去除一次广播
    public boolean isReplaceCGM = false;

    /**
     * Prepares the screen for a new sensor. It clears the cached reading and index, and clears
     * isReplaceCGM so that onConnectionSate handles status changes again. It then reattaches the
     * listener and either shows the connected state or starts a connection. mServiceHandler must
     * already exist, so init has to have run first.
     */
    public void reset() {
        settingManager.replaceCgm();
        currentGlucoseEntity = null;
        currentIndex = 0;
        isReplaceCGM = false;
        mRalvazaBluetooth.setAutoConnectFlag(true);
        mRalvazaBluetooth.setOnSibListener(this);

        // Reinitialises the algorithm context from the stored sensitivity only. Unlike init, it
        // does not restore any saved JSON context for the device.
        NativeAlgorithmLibraryV1_1_0.initAlgorithmContext(SibApplication.getAlgorithmContext(), settingManager.getSensitivityEncryption());
        if (mRalvazaBluetooth.getIsConnected()) {
            bleConnectState(BleStatus.CONNECTED);
        } else {
            // A connection is started only when the activity's checkAll passes. Otherwise the
            // status views keep whatever state they already show.
            if (((MainActivity) getActivity()).checkAll(getActivity())) {
                connectBleDevice();
            }
        }
        // Message -2 makes the background thread reload the initial data through
        // MonitorUtil.setInitData after 50 ms.
        mServiceHandler.sendEmptyMessageDelayed(-2, 50);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connected_monitor;
    }

    /**
     * Main-thread dispatch for results that MonitorUtil and the ServiceHandler post back. When the
     * activity is gone or the user is logged out, every message is dropped and false is returned.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        if (mActivity == null || !settingManager.getLoginStatus()) {
            return false;
        }
        switch (msg.what) {
            case 2:
                lastGlucoseHandling(msg);
                break;
            case 3:
                MonitorUtil.nearlyHoursHandling(getContext(), mChart, msg);
                break;
            case 6:
                MonitorUtil.eventHandling(msg, eventRecordPv);
                break;
            case 4:
                MonitorUtil.nearlyHourHandling(msg, tvBgMax, tvBgMin, tvMaxWave);
                break;
            case 8:
                // Countdown display. msg.obj holds the minutes left, which lastGlucoseHandling and
                // onCountDown compute.
                MonitorUtil.countdown(msg, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, currentIndex, tvUsedDay, tvDeadline);
                break;
            // Posted by onDataRecive only for indexes divisible by 5. arg1 carries the realtime
            // flag.
            case -4:
                //收到新的血糖数据，刷新界面
                BloodGlucoseEntity entity = (BloodGlucoseEntity) msg.obj;
                if (entity == null) {
                    return true;
                }
                this.currentGlucoseEntity = entity;
                if (settingManager.getRealtimeMonitorBloodGlucose()) RealtimeMonitoringBloodGlucoseAppWidget.updateWidget(mActivity, entity);
                // The displayed number is capped at 4032. For example, a right index of "5000"
                // shows "No: 4032" and "120" shows "No: 120". parseInt requires a numeric string.
                String index = Integer.parseInt(entity.getRightIndex()) >= 4032 ? String.valueOf(4032) : entity.getRightIndex();
                tvUpdateNum.setText("No: " + index);
                MonitorUtil.cgmDeadline(currentIndex, tvUsedDay, tvDeadline);

                // Only realtime records raise a notification, so a batch of older records fetched
                // after reconnecting does not produce one notification per record.
                boolean isRealtime = msg.arg1 == 1;
                if (isRealtime) {
                    MonitorUtil.showNotification(mActivity, entity, "");
                }

                // Index 0 and index 1 of getHourType(1) bound the chart's time window. The recent
                // list and events are reloaded only when this reading falls inside that window.
                long[] hourType = MonitorUtil.getHourType(1);
                long start = hourType[0];
                long end = hourType[1];
                long currentTime = entity.getProcessedTimeMills();

                boolean inhour = currentTime >= start && currentTime <= end;
                if (inhour) {
                    MonitorUtil.getRecentGlucoseList(mHandler, mServiceHandler);
                    Message eventMsg = MonitorUtil.getEventRecordList(eventRecordPv, mHandler);
                    mHandler.sendMessage(eventMsg);
                }
                break;
        }
        return true;
    }

    /**
     * Handles the last stored reading. A null msg.obj means there is nothing to show, so the
     * method shows either an error state or the warm-up countdown.
     */
    private void lastGlucoseHandling(Message msg) {
        currentGlucoseEntity = (BloodGlucoseEntity) msg.obj;
        if (currentGlucoseEntity == null) {
            if (showErrInfo()) {
                return;
            }

            // When no first time is stored (0), the full 60-minute countdown is sent. Otherwise
            // the remaining minutes are sent; for example, a first time 25 minutes ago gives min =
            // 25 and a countdown of 35. Once 60 minutes have passed, no countdown message is sent.
            long time = settingManager.getFirstTime();
            int min = (int) ((System.currentTimeMillis() - time) / 1000 / 60);
            if (time == 0) {
                Message message = mHandler.obtainMessage();
                message.what = 8;
                message.obj = 60;
                mHandler.sendMessage(message);
            } else if (time > 0) {
                if (min < 60) {
                    Message message = mHandler.obtainMessage();
                    message.what = 8;
                    message.obj = 60 - min;
                    mHandler.sendMessage(message);
                }
            }
            return;
        }

        currentIndex = (int) currentGlucoseEntity.getPmId();
        // Only a reading newer than 6 minutes (360,000 ms) fills the value views. An older reading
        // leaves them unchanged but still sets currentIndex.
        boolean isLessThan6min = System.currentTimeMillis() - currentGlucoseEntity.getProcessedTimeMills() < 1000 * 60 * 6;
        if (isLessThan6min) {
            tvUpdateNum.setText("No: " + currentGlucoseEntity.getRightIndex());
            setGlucoseValueAndUnit(this.currentGlucoseEntity);
            Tools.setCurrentGlucose(currentGlucoseEntity.getGlucoseValue());
        }
    }

    /**
     * 显示异常信息
     */
    private boolean showErrInfo() {
        // Checks run in priority order: must-remove before invalid, and invalid before an error in
        // the last 30 minutes. A true result tells callers that an error state is already on
        // screen, so they skip the normal value display.
        if (settingManager.isCGMMustRemove()) {
            mChart.clearValues();
            MonitorUtil.resetRealtime(getContext(), tvUsedDay, tvUpdateTime, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion, tvMedicalAdvice);
            MonitorUtil.resetIntelligentReminder(tvMaxWave, tvBgMax, tvBgMin);
            bleConnectState(BleStatus.INVALID);
            return true;
        }
        if (settingManager.isCGMInvalid()) {
            MonitorUtil.resetRealtime(getContext(), tvUsedDay, tvUpdateTime, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion, tvMedicalAdvice);
            bleConnectState(BleStatus.EXPIRED);
            return true;
        }
        //半小时内的异常数值也显示传感器异常提示
        long errTime = System.currentTimeMillis() - settingManager.getErrCurrentTimeMills();
        // 30 * 60 * 1000L is 1,800,000 ms, and the L suffix keeps the arithmetic in long. For
        // example, an error 10 minutes ago gives 600,000, which is below the limit, so the status
        // shows RECOVERABLE.
        if (errTime < 30 * 60 * 1000L) {
            MonitorUtil.resetRealtime(getContext(), tvUsedDay, tvUpdateTime, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion, tvMedicalAdvice);
            bleConnectState(BleStatus.RECOVERABLE);
            return true;
        }
        return false;
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroyView. refresh and exitLogout receive the posted
        // string events.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(mActivity, 0, rlContent);
        StatusBarUtil.setLightStatusBar(mActivity, true);

        // The listener is set before any connection attempt below, so connect callbacks reach this
        // fragment.
        mRalvazaBluetooth = RalvazaBluetooth.getInstance(getContext());
        mRalvazaBluetooth.setOnSibListener(this);
        mRalvazaBluetooth.setAutoConnectFlag(true);
        MonitorUtil.addBluetoothStateListener(mActivity, this);

        String deviceId = settingManager.getBleName();
        // The saved algorithm state for the paired device, read as a JSON string from the
        // database.
        String lastVar = DBManager.getInstance().queryLastGlobalVar(deviceId);

        //未带SHOW_MONITOR_CONNECTED_FRAGMENT标记进入时，重新初始化算法上下文
        boolean isFirstRegisterCGM = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the argument is true, the existing algorithm context is kept rather than
            // rebuilt from the sensitivity setting.
            isFirstRegisterCGM = !bundle.getBoolean("SHOW_MONITOR_CONNECTED_FRAGMENT");
        }

        if (isFirstRegisterCGM) {
            NativeAlgorithmLibraryV1_1_0.initAlgorithmContext(SibApplication.getAlgorithmContext(), settingManager.getSensitivityEncryption());
        }

        // Runs after the optional reinitialisation, so a saved state replaces the fresh context.
        // Reversing the two steps would discard the restored state.
        if (!TextUtils.isEmpty(lastVar)) {
            NativeAlgorithmLibraryV1_1_0.setJsonAlgorithmContext(SibApplication.getAlgorithmContext(), lastVar);
        }

        //创建图表
        MonitorUtil.initLineChart(mActivity, mChart);
        // Database inserts and initial data loads run on this thread through ServiceHandler. Its
        // looper is stopped in onDestroyView.
        HandlerThread mHandlerThread = new HandlerThread("MonitorConnectedFragment");
        mHandlerThread.start();

        mServiceLooper = mHandlerThread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

        String head = SpUtil.getInstance().getHeadImgSource(settingManager.getPhoneNumber());
        if (!TextUtils.isEmpty(head)) {
            civ_head.setImageBitmap(BitmapUtils.base64ToBitmap(head));
        }

        tvMedicalAdvice.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Message -2 starts the initial data load on the background thread once the handler
        // exists.
        mServiceHandler.sendEmptyMessageDelayed(-2, 50);

        //条件满足时连接设备，否则在蓝牙关闭时提示用户
        MainActivity mainActivity = (MainActivity) getActivity();
        MonitorUtil.initRecycleAndAdapter(mainActivity, rcView);
        // When checkAll fails, the only state shown here is BLE_STATE_OFF, and only if the adapter
        // is disabled. For any other failure, the status is left unchanged.
        boolean canConnect = mainActivity.checkAll(mainActivity);
        if (canConnect) {
            if (mRalvazaBluetooth.getIsConnected()) {
                bleConnectState(BleStatus.CONNECTED);
            } else {
                connectBleDevice();
            }
        } else {
            if (!MonitorUtil.isBleEnable(getContext())) {
                bleConnectState(BleStatus.BLE_STATE_OFF);
            }
        }
    }

    /**
     * 独立蓝牙连接方法
     */
    public void connectBleDevice() {
        String mBluetoothDeviceAddress = settingManager.getBleName();
        // These guards avoid a second attempt while a connection or scan is already running, and
        // skip the attempt when no device name is stored. The timeout is 60 * 1000 ms.
        if (!TextUtils.isEmpty(mBluetoothDeviceAddress) && !mRalvazaBluetooth.getIsConnected() && !mRalvazaBluetooth.isScanning()) {
            bleConnectState(BleStatus.CONNECTING);
            mRalvazaBluetooth.BleBluthtoothConnectStart(mBluetoothDeviceAddress, 60 * 1000, null, RalvazaBluetooth.USER_CONNECT_STATUS_CONNECT);
        }
    }

    /**
     * 设置血糖值和单位文本
     */
    private void setGlucoseValueAndUnit(BloodGlucoseEntity bloodGlucoseEntity) {
        if (bloodGlucoseEntity == null) {
            return;
        }
        // An entity flagged as an error current shows the recoverable error state instead of its
        // value.
        if (bloodGlucoseEntity.getIsErrCurrent()) {
            MonitorUtil.resetRealtime(getContext(), tvUsedDay, tvUpdateTime, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion, tvMedicalAdvice);
            bleConnectState(BleStatus.RECOVERABLE);
            return;
        }
        MonitorUtil.showRealtimeData(getContext(), bloodGlucoseEntity, tvUpdateTime, tvGlucoseValue, tvDownOrUp, tvConclusion, tvMedicalAdvice);

        // The same unit string goes to the main value and to the three statistic labels, so they
        // all change together when the unit is switched.
        String unitStr = settingManager.getGlucoseUnit();
        tvGlucoseUnit.setText(unitStr);
        tvUnit1.setText(unitStr);
        tvUnit2.setText(unitStr);
        tvUnit3.setText(unitStr);
    }

    /**
     * 设备状态改变
     */
    public void bleConnectState(BleStatus status) {
        // Sensor state in settings takes precedence over the requested status. For example, a
        // CONNECTED request is shown as INVALID while the sensor must be removed.
        if (settingManager.isCGMMustRemove()) {
            mChart.clearValues();
            MonitorUtil.resetRealtime(getContext(), tvUsedDay, tvUpdateTime, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion, tvMedicalAdvice);
            MonitorUtil.resetIntelligentReminder(tvMaxWave, tvBgMax, tvBgMin);
            status = BleStatus.INVALID;
        } else if (settingManager.isCGMInvalid()) {
            MonitorUtil.resetRealtime(getContext(), tvUsedDay, tvUpdateTime, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion, tvMedicalAdvice);
            status = BleStatus.EXPIRED;
        } else {
            //半小时内的异常数值也显示传感器异常提示
            long errTime = System.currentTimeMillis() - settingManager.getErrCurrentTimeMills();
            if (errTime < 30 * 60 * 1000L) {
                MonitorUtil.resetRealtime(getContext(), tvUsedDay, tvUpdateTime, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion, tvMedicalAdvice);
                status = BleStatus.RECOVERABLE;
            }
        }

        switch (status) {
            case CONNECTED:
                MonitorUtil.cgmDeadline(currentIndex, tvUsedDay, tvDeadline);
                // 4032 * 5 = 20160. From that index onward, a live connection still prompts
                // replacing the sensor. onDataRecive uses the same limit to switch to EXPIRED.
                if (currentIndex >= 4032 * 5) {
                    tvBleState.setText("更换传感器");
                } else {
                    tvBleState.setText("设备已连接");
                }
                ivBleState.setImageResource(R.mipmap.icon_ble_connect);
                tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_normal));
                break;
            case CONNECTING:
                MonitorUtil.cgmDeadline(currentIndex, tvUsedDay, tvDeadline);
                tvBleState.setText("设备连接中");
                ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                break;
            case DISCONNECTED:
                tvUsedDay.setText("传感器已断开连接");
                tvDeadline.setText("点击按钮进行连接");
                tvBleState.setText("点击连接");
                ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                break;
            // The device name replaces the usage text. The icon and colour still follow the real
            // link state, so an error reading can be shown while connected.
            case RECOVERABLE:
                tvUsedDay.setText(settingManager.getBleName());
                tvDeadline.setText("传感器异常，\n请最多3小时后查看是否恢复");
                if (mRalvazaBluetooth.getIsConnected()) {
                    tvBleState.setText("设备已连接");
                    ivBleState.setImageResource(R.mipmap.icon_ble_connect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_normal));
                } else {
                    tvBleState.setText("设备未连接");
                    ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                }
                break;
            case EXPIRED:
                tvUsedDay.setText("传感器已过期");
                tvDeadline.setText("点击按钮进行更换");
                tvBleState.setText("更换传感器");
                if (mRalvazaBluetooth.getIsConnected()) {
                    ivBleState.setImageResource(R.mipmap.icon_ble_connect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_normal));
                } else {
                    ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                }
                break;
            case INVALID:
                tvUsedDay.setText("传感器已失效");
                tvDeadline.setText("点击按钮进行更换");
                tvBleState.setText("更换传感器");
                if (mRalvazaBluetooth.getIsConnected()) {
                    ivBleState.setImageResource(R.mipmap.icon_ble_connect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_normal));
                } else {
                    ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                    tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                }
                break;
            case BLE_STATE_OFF:
                tvUsedDay.setText("蓝牙已关闭");
                tvDeadline.setText("点击按钮进行连接");
                tvBleState.setText("点击连接");
                ivBleState.setImageResource(R.mipmap.icon_ble_disconnect);
                tvBleState.setTextColor(getContext().getResources().getColor(R.color.state_abnormal));
                break;
        }
    }

    /**
     * Readings reach this screen through onDataRecive(GjCGMRecord). This callback and the other
     * empty overrides below take no action here.
     */
    @Override
    public void onBroadcatNewCGMValue(android.bluetooth.BluetoothDevice bluetoothDevice, CGMRecord gjCgmRecord) {
    }

    @Override
    public void onDataRecive(ArrayList<GjCGMRecord> arrayList) {
    }

    @Override
    public void onScanMatchDevice(ScanResult scanResult) {
    }

    /**
     * Asks the device for records starting after the last one stored. For example, 120 stored
     * readings request from index 121. Any exception is printed and swallowed, which can leave
     * CONNECTED shown with no request sent.
     */
    @Override
    public void onServieDiscovered() {
        try {
            bleConnectState(BleStatus.CONNECTED);
            currentIndex = (int) DBManager.getInstance().countGlucoseByName(settingManager.getBleName());
            mRalvazaBluetooth.getDataSugar(currentIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataRecive(byte[] bytes) {
    }

    @Override
    public void onServiceBound(CGMService.CGMSBinder gjService) {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    /**
     * Ignored while a sensor replacement is in progress. Status 0 shows a failure snackbar with
     * DISCONNECTED, 1 maps to CONNECTED, 2 maps to CONNECTING, and other values are ignored.
     */
    @Override
    public void onConnectionSate(BluetoothDevice bluetoothDevice, int status) {
        if (isReplaceCGM) {
            return;
        }
        switch (status) {
            case 0:
                Snackbar.make(ivBleState, R.string.bleConnectFail, Snackbar.LENGTH_LONG).show();
                bleConnectState(BleStatus.DISCONNECTED);
                break;
            case 1:
                bleConnectState(BleStatus.CONNECTED);
                break;
            case 2:
                bleConnectState(BleStatus.CONNECTING);
                break;
        }
    }

    @Override
    public void onScanFailed(int i, String s) {
        Model.syncBleInfo(getContext(), s);
    }

    /**
     * The log text is both forwarded through Model.syncBleInfo and appended to the sensor file.
     */
    @Override
    public void onConnectLog(String s) {
        Model.syncBleInfo(getContext(), s);
        FileUtils.saveSensorFile(s);
    }

    @Override
    public void onBroadcastError(BluetoothDevice bluetoothDevice, String s, int i) {
    }

    /**
     * Runs on the HandlerThread's looper, so its database and data-load work stays off the main
     * thread. Results come back through mHandler.
     */
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Stores the entity and then updates the current-glucose state, passing the
                // realtime flag that onDataRecive put in arg1.
                case -3:
                    BloodGlucoseEntity entity = (BloodGlucoseEntity) msg.obj;
                    DBManager.getInstance().insertGlucose(entity);
                    MonitorUtil.setCurrentGlucose(msg.arg1 == 1, (int) entity.getPmId(), entity.getProcessedTimeMills(), entity.getCurrentWarning(), entity.getGlucoseValue());
                    break;
                case -2:
                    MonitorUtil.setInitData(mHandler, mServiceHandler, eventRecordPv);
                    break;
                case -1:
                    MonitorUtil.setRealtimeInfo(mHandler);
                    break;
            }
        }
    }

    /**
     * Pipeline for each record: filter by device, run the algorithm, store the result in the
     * background, then choose the screen state from settings and the index.
     */
    @Override
    public void onDataRecive(GjCGMRecord record) {
        // Records without a named device, or from any device other than the paired one, are
        // dropped before they touch the algorithm context.
        if (record == null || record.getmDevice() == null || TextUtils.isEmpty(record.getmDevice().getName())) {
            return;
        }

        if (!record.getmDevice().getName().equals(settingManager.getBleName())) {
            return;
        }

        // The record's index, value and temperature, together with the user's target low and high,
        // are passed to the shared context. The result is then wrapped into an entity by
        // MonitorUtil.getGlucoseEntity.
        double hourGlucose = NativeAlgorithmLibraryV1_1_0.processAlgorithmContext(SibApplication.getAlgorithmContext(), record.index, record.value, record.temp, 0, settingManager.getAimLow(), settingManager.getAimHigh());
        BloodGlucoseEntity glucoseEntity = MonitorUtil.getGlucoseEntity(record, SibApplication.getAlgorithmContext(), hourGlucose);
        // Storage is queued before the state checks below, so records are saved even when the
        // sensor is invalid or expired.
        Message message = mServiceHandler.obtainMessage(-3);
        message.obj = glucoseEntity;
        message.arg1 = record.isRealtime ? 1 : 0;
        mServiceHandler.sendMessage(message);

        currentIndex = record.index;
        if (settingManager.isCGMMustRemove()) {
            bleConnectState(BleStatus.INVALID);
            MonitorUtil.exceptionHandling(mActivity, mHandler, glucoseEntity, 0, record.isRealtime);
            return;
        }
        // For example, index 20160 or higher shows EXPIRED and returns, so no value display or
        // exception handling runs for it.
        if (record.index >= 4032 * 5) {
            bleConnectState(BleStatus.EXPIRED);
            return;
        }

        // Only every fifth index refreshes the main screen. For example, 65 posts a message and 66
        // does not.
        if (record.index % 5 == 0) {
            Message msg = mHandler.obtainMessage(-4);
            msg.obj = glucoseEntity;
            msg.arg1 = record.isRealtime ? 1 : 0;
            mHandler.sendMessage(msg);
        }

        // The previous shown value, or 0 when nothing has been shown yet, is passed so that
        // exception handling can compare it with the new reading.
        float lastNearlyGlucose = currentGlucoseEntity != null ? currentGlucoseEntity.getGlucoseValue() : 0;
        MonitorUtil.exceptionHandling(mActivity, mHandler, glucoseEntity, lastNearlyGlucose, record.isRealtime);
        //index小于60时显示倒计时
        if (record.index < 60) {
            onCountDown(record.isRealtime, glucoseEntity.getCurrentWarning(), record.index);
        } else {
            if (!showErrInfo()) {
                if (record.index % 5 == 0) {
                    setGlucoseValueAndUnit(glucoseEntity);
                }
            }
        }
    }

    /**
     * Turning the adapter on shows DISCONNECTED and retries the stored device after 500 ms.
     * Turning it off disconnects explicitly and shows BLE_STATE_OFF.
     */
    @Override
    public void onBleStateChanged(int state) {
        LogUtil.e("蓝牙开关 state=" + state);
        switch (state) {
            case BluetoothAdapter.STATE_ON:
                bleConnectState(BleStatus.DISCONNECTED);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRalvazaBluetooth.BleBluthtoothConnectStart(settingManager.getBleName(), 60 * 1000, null, RalvazaBluetooth.USER_CONNECT_STATUS_CONNECT);
                    }
                }, 500);
                break;
            case BluetoothAdapter.STATE_OFF:
                mRalvazaBluetooth.BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
                Snackbar.make(ivBleState, R.string.bleStatusClose, Snackbar.LENGTH_LONG).show();
                bleConnectState(BleStatus.BLE_STATE_OFF);
                break;
        }
    }

    @Override
    public void onBatteryLevelChanged(String batt) {
        Model.syncBleInfo(getContext(), batt);
    }

    /**
     * 倒计时阶段的显示处理
     */
    private void onCountDown(boolean isRealtime, int warning, int index) {
        // A realtime index 0 is the first reading, so it shows the activation toast.
        if (isRealtime && index == 0) {
            Toast.makeText(getContext(), "传感器激活成功!", Toast.LENGTH_LONG).show();
        }
        // && binds tighter than ||. The views are reset either for a realtime reading with a
        // warning or whenever the sensor must be removed; otherwise, the countdown of 60 minus the
        // index is shown.
        if (isRealtime && warning > 0 || settingManager.isCGMMustRemove()) {
            MonitorUtil.resetRealtime(getContext(), tvUsedDay, tvUpdateTime, tvGlucoseValue, tvGlucoseUnit, tvDownOrUp, tvConclusion, tvMedicalAdvice);
            MonitorUtil.resetIntelligentReminder(tvMaxWave, tvBgMax, tvBgMin);
        } else {
            Message message = mHandler.obtainMessage();
            message.what = 8;
            message.obj = 60 - index;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Also stops the background looper. quitSafely lets messages that are already due finish, and
     * drops those delayed into the future.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        exitTheFragment();
        // Pairs with the HandlerThread started in init().
        if (mServiceLooper != null) {
            mServiceLooper.quitSafely();
        }
    }

    /**
     * Stops auto-reconnect, detaches this fragment from the client, clears the chart and cancels
     * the pending dismiss runnable. Exceptions are printed rather than thrown.
     */
    public void exitTheFragment() {
        try {
            if (mRalvazaBluetooth != null) {
                mRalvazaBluetooth.setAutoConnectFlag(false);
                mRalvazaBluetooth.removeSibListener();
            }
            if (mChart != null) {
                mChart.clearValues();
            }

            MonitorUtil.exitTheFragment(mHandler, MonitorUtil.mDismissRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Bluetooth state listener added in init is removed here rather than in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MonitorUtil.removeBluetoothStateListener(mActivity);
    }

    /**
     * 息屏后再次唤醒手机时，重连设备
     */
    public void wakeupBluetoothProcess() {
        // A currentIndex of 0 means no reading has been received yet, so nothing is reconnected.
        // Otherwise, the device name and link state are written to the sensor file before
        // reconnecting or showing CONNECTED.
        if (settingManager == null || mRalvazaBluetooth == null || currentIndex == 0) {
            return;
        }
        String bleName = settingManager.getBleName();
        boolean isConnected = mRalvazaBluetooth.getIsConnected();
        if (!TextUtils.isEmpty(bleName)) {
            FileUtils.saveSensorFile("bleName=" + bleName + ", isConnected=" + isConnected);
            if (!isConnected) {
                mRalvazaBluetooth.BleBluthtoothConnectStart(bleName, 60 * 1000, null, RalvazaBluetooth.USER_CONNECT_STATUS_CONNECT);
            } else {
                bleConnectState(BleStatus.CONNECTED);
            }
        }
    }

    /**
     * Four views are bound, but only llBleState has a case below, which starts a manual connect.
     * Clicks on the other three do nothing here.
     */
    @OnClick({R.id.llBleState,
            R.id.tvMedicalAdvice,
            R.id.char_view,
            R.id.rlReminder})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.llBleState:
                MonitorUtil.manualConnect((MainActivity) getActivity(), mRalvazaBluetooth, tvBleState, SibApplication.getAlgorithmContext());
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating to landscape opens the full-screen curve activity.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startActivity(CurveFullScreenActivity.class);
        }
    }

    /**
     * 接收EventBus事件刷新界面
     *
     * @param content
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String content) {
        // A unit switch redraws everything that shows values: the current reading, the axes, the
        // hour chart reloaded from the database with getHourType(1)'s start, end and count, and
        // the limit lines. Message -1 then refreshes the realtime information on the background
        // thread.
        if (content.equals("GLUCOSE_UNIT_SWITCH")) {
            if (!showErrInfo()) {
                setGlucoseValueAndUnit(currentGlucoseEntity);
            }
            ChartUtils.initLineChartXYAxis(mChart, 7, 25f, 0, false, false);
            long[] timer = MonitorUtil.getHourType(1);
            long startTimer = timer[0];
            long endTimer = timer[1];
            int itemCount = (int) timer[2];
            List<BloodGlucoseEntity> glucoseEntityList = DBManager.getInstance().queryRecentAllGlucoseDataByBleName(settingManager.getBleName(), startTimer, endTimer, itemCount);
            ChartUtils.setHourLineChartData(getContext(), mChart, glucoseEntityList, itemCount, startTimer, true, false);
            mChart.getAxisLeft().removeAllLimitLines();
            ChartUtils.createLimitLineChart(getContext(), mChart);
            mServiceHandler.sendEmptyMessage(-1);
        } else if (content.equals("DEFAULT_REPAIR")) {
            mChart.getAxisLeft().removeAllLimitLines();
            ChartUtils.createLimitLineChart(getContext(), mChart);
        } else if (content.equals("UPDATE_MONITOR_EVENT")) {
            MonitorUtil.getRecentGlucoseList(mHandler, mServiceHandler);
            Message msg = MonitorUtil.getEventRecordList(eventRecordPv, mHandler);
            mHandler.sendMessage(msg);
        } else if (content.equals("UPDATE_HEAD_ICON_EVENT")) {
            String head = SpUtil.getInstance().getHeadImgSource(settingManager.getPhoneNumber());
            if (!TextUtils.isEmpty(head)) {
                civ_head.setImageBitmap(BitmapUtils.base64ToBitmap(head));
            }
        }
    }

    /**
     * Delivered on an EventBus background thread. Because both subscribers accept String, every
     * string event reaches both methods, and each acts only on its own keys. On logout, the
     * pending dismiss runnable is removed.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void exitLogout(String content) {
        if (content.equals("EXIT_LOGOUT") && mHandler != null) {
            if (MonitorUtil.mDismissRunnable != null) {
                mHandler.removeCallbacks(MonitorUtil.mDismissRunnable);
            }
        }
    }
}
