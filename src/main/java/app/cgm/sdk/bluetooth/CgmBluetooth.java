/*
 * Finds a CGM transmitter over BLE by a substring of its advertised name, connects to it through
 * CGMService, and passes the service's local broadcasts on to two receivers: the static
 * ConnectCallback that each startScan2 call replaces, and the ConnectListener field. startScan2
 * checks readiness and a retry counter. It then either connects straight to a remembered device or
 * starts an unfiltered scan whose batched results scanCallback matches. A match stops the scan and
 * calls connectDevice, which starts and binds the service; serviceConnection stores the binder and
 * stateReceiver turns its broadcasts into callbacks. The flags starting, scanning and
 * reconnectPending, the static retryCount, the wake lock and the timeout Runnable together track
 * where an attempt stands.
 */
package app.cgm.sdk.bluetooth;

import app.ble.lib.util.BleUtils;
import app.glucose.device.DataReceiver;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;
import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.api.RalvazaBluetooth;
import no.ralvaza.android.bean.CGMRecord;
import no.ralvaza.android.callback.ConnectCallback;
import no.ralvaza.android.callback.ConnectListener;
import no.ralvaza.android.util.Loggj;

/**
 * Meant to be used through getInstance. appContext, instance, callback and retryCount are static,
 * so any object built with the public constructor shares them with the singleton.
 */
public class CgmBluetooth implements DataReceiver.Callback {
    /**
     * Set by the constructor and used to start and bind the service, to run the permission and
     * settings checks, and to reach the DataReceiver singleton.
     */
    public static Context appContext;
    public static CgmBluetooth instance;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. cancelConnection uses it
     * to drop the link.
     */
    public CGMService.CGMSBinder cgmsBinder;
    /**
     * Read back from the binder on each service connection. The first retry step in startScan2
     * reconnects to it without scanning.
     */
    public BluetoothDevice lastConnectedDevice;
    /**
     * Second receiver next to the static callback, assigned from outside. It gets the same
     * notifications, each guarded by its own null check.
     */
    public ConnectListener listener;
    /**
     * Created lazily in startScan2, then released and set back to null in stopScan, so a partial
     * wake lock is held only for the length of one scan.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Set only by the direct connect to scannedDevice. A connected, disconnected or error
     * broadcast clears it. If it is still true when the 10 s check runs, reconnectIfPending
     * cancels the attempt.
     */
    public boolean reconnectPending = false;

    /**
     * Holds only the scan-timeout task. removeCallbacks on it therefore never touches the
     * reconnect check posted on delayHandler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public static ConnectCallback callback;
    /**
     * Static count of startScan2 attempts since the last matching STATE_CONNECTED or scan timeout.
     * It selects the step of the retry ladder.
     */
    public static int retryCount;
    /**
     * A disconnect starts a new scan only when this is not 0x01. With the default 0x01, a
     * disconnect never triggers a scan by itself.
     */
    public int connectMode = 0x01;
    public boolean autoConnect = true;
    /**
     * True from the scanner start in startScan2 or startScanIfReady until stopScan. While it is
     * true, both start methods refuse to scan again.
     */
    public boolean scanning;
    /**
     * Guards startScan2 against overlapping attempts. The existing comment in startScan2 lists
     * where it is cleared.
     */
    public boolean starting = false;
    /**
     * Milliseconds passed to postDelayed for the scan timeout. A disconnect-triggered rescan uses
     * it again.
     */
    public long scanTimeout;
    /**
     * Substring that a device name must contain to be matched in a scan, or for that device's
     * broadcasts to be forwarded.
     */
    public String targetName;
    public Runnable scanTimeoutTask;
    /**
     * The last device matched by a scan. Nothing here clears it, so retry step 2 can reuse a
     * device matched during an earlier attempt.
     */
    public BluetoothDevice scannedDevice;


    /**
     * startScan2 sets a 500 ms report delay, so its results arrive here in batches. Connection
     * only ever starts from onBatchScanResults.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(@NonNull List<ScanResult> results) {
            List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
            for (int i = 0; i < results.size(); i++) {
                String name = results.get(i).getDevice().getName();
                Log.d("trace050801","--name="+name);
                // Devices that advertise no name are skipped. The match is a plain substring test,
                // so a targetName of "CGM" matches both "CGM-0A1B" and "MyCGM".
                if (name != null && name.contains(targetName)) {
                    if (callback != null ) {
                        callback.onConnectLog("--scan end  1---"+results.get(i).getDevice().getAddress());
                    }
                    if (listener != null ) {
                        listener.onConnectLog("--scan end  1---"+results.get(i).getDevice().getAddress());
                        listener.onScanMatchDevice(results.get(i));
                    }
                    //掃描停止 移除逾時機制 如果成功搜索到
                    mainHandler.removeCallbacks(scanTimeoutTask);
                    // Stopping the scan also releases the wake lock and clears scanning before the
                    // connection attempt begins.
                    stopScan(scanCallback);

                    // 记下匹配的设备，供第 2 次重试直接连接
                    scannedDevice = results.get(i).getDevice();
                    // Hands the matched device to CGMService. The result comes back through
                    // serviceConnection and the state broadcasts, not through this call.
                    connectDevice(results.get(i).getDevice(), results.get(i).getDevice().getName(), serviceConnection);
                    // Only the first matching result in a batch is used. Any later match in the
                    // same batch is ignored.
                    break;
                }
            }
        }

        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            // Only logs. With a non-zero report delay, matching happens in onBatchScanResults.
            Log.d("trace0508", "掃描結果:result=" + result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Reports the platform error code and a disconnected state to both receivers. This
            // callback does not change scanning, starting or the wake lock.
            Log.d("trace0508", "掃描錯誤:errorCode=" + errorCode);
            if (callback != null) {
                callback.onScanFailed(errorCode, "----scanCallback---");
                callback.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            if (listener != null) {
                listener.onScanFailed(errorCode, "----scanCallback---");
                listener.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Assumes the service returns a CGMSBinder. Any other binder type would throw
            // ClassCastException here.
            cgmsBinder = (CGMService.CGMSBinder) iBinder;
            // Registers this object as the DataReceiver's device so that the receiver can call
            // back into it.
            DataReceiver.getInstance(appContext.getApplicationContext()).device = CgmBluetooth.this;
            // Remembering the device here is what lets the next startScan2 call reconnect to it
            // directly at retry count 0.
            lastConnectedDevice = cgmsBinder.getBluetoothDevice();
            if (callback != null) {
                callback.onServiceBound((CGMService.CGMSBinder) iBinder);
                callback.onServiceConnected(componentName, (CGMService.CGMSBinder) iBinder);
            }
            if (listener != null) {
                listener.onServiceBound((CGMService.CGMSBinder) iBinder);
                listener.onServiceConnected(componentName, (CGMService.CGMSBinder) iBinder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the binder makes cancelConnection skip the disconnect call and return 0.
            cgmsBinder = null;
            if (callback != null) {
                callback.onServiceDisconnected(componentName);
            }
            if (listener != null) {
                listener.onServiceDisconnected(componentName);
            }
        }
    };




    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            // DEVICE_READY and BROADCAST_BOND_STATE are in the filter but have no case here, so
            // they arrive and are ignored.
            switch (action) {
                // Bond and adapter state changes are only logged and never forwarded as state
                // changes.
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-ACTION_BOND_STATE_CHANGED");
                    if (callback != null ) {
                        callback.onConnectLog("--ACTION_BOND_STATE_CHANGED--");
                    }
                    if (listener != null ) {
                        listener.onConnectLog("--ACTION_BOND_STATE_CHANGED--");
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    if (callback != null ) {
                        callback.onConnectLog("--ACTION_STATE_CHANGED--");
                    }
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-ACTION_STATE_CHANGED");
                    if (listener != null ) {
                        listener.onConnectLog("--ACTION_STATE_CHANGED--");
                    }
                    break;
                case "no.nordicsemi.android.nrftoolbox.BROADCAST_ERROR":
                    if (callback != null ) {
                        callback.onConnectLog("--BROADCAST_ERROR--");
                    }
                    Log.d("trace0512","---BROADCAST_ERROR--");
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_ERROR");
                    // Clearing the flag after an error keeps the pending 10 s check from
                    // cancelling the connection.
                    if(reconnectPending){
                        reconnectPending = false;
                    }
                    final BluetoothDevice errorDevice = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                    final String error = intent.getStringExtra("no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_MESSAGE");
                    final int errorCode = intent.getIntExtra("no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_CODE", 0);
                    // The error reaches the callback only when the broadcast carries a device
                    // whose name contains targetName. The listener receives the log line in every
                    // case.
                    if (callback != null && errorDevice != null && errorDevice.getName() != null && errorDevice.getName().contains(targetName)) {
                        callback.onBroadcastError(errorDevice, error, errorCode);
                    }
                    if (listener != null ) {
                        listener.onConnectLog("--BROADCAST_ERROR--");
                        if (errorDevice != null && errorDevice.getName() != null && errorDevice.getName().contains(targetName)) {
                            listener.onBroadcastError(errorDevice, error, errorCode);
                        }
                    }
                    break;

                case "no.nordicsemi.android.nrftoolbox.cgms.BROADCAST_NEW_CGMS_VALUE":
                    if (callback != null ) {
                        callback.onConnectLog("--BROADCAST_NEW_CGMS_VALUE--");
                    }
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_NEW_CGMS_VALUE");
                    final BluetoothDevice deviceNT = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                    // getParcelableExtra returns null when the extra is absent, so receivers may
                    // get a null record for a matching device.
                    final CGMRecord record = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.cgms.EXTRA_CGMS_RECORD");
                    if (callback != null && deviceNT != null && deviceNT.getName() != null && deviceNT.getName().contains(targetName)) {
                        callback.onBroadcatNewCGMValue(deviceNT, record);
                    }
                    if (listener != null ) {
                        listener.onConnectLog("--BROADCAST_NEW_CGMS_VALUE--");
                        if (deviceNT != null && deviceNT.getName() != null && deviceNT.getName().contains(targetName)) {
                            listener.onBroadcatNewCGMValue(deviceNT, record);
                        }
                    }

                    break;


                case "no.nordicsemi.android.nrftoolbox.BROADCAST_CONNECTION_STATE":
                    // A broadcast without the state extra reads as 0 and is handled as a
                    // disconnect.
                    final int state = intent.getIntExtra("no.nordicsemi.android.nrftoolbox.EXTRA_CONNECTION_STATE", 0);
                    switch (state){
                        // Connecting state: only forwarded. starting stays set until connected or
                        // disconnected arrives.
                        case 2:
                            //开始连接状态
                            if (callback != null ) {
                                callback.onConnectLog("--STATE_CONNECTING--");
                            }
                            if (listener != null ) {
                                listener.onConnectLog("--STATE_CONNECTING--");
                            }
                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_STATE_CONNECTING");
                            final BluetoothDevice deviceConnecting = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                            if (callback != null && deviceConnecting != null && deviceConnecting.getName() != null && deviceConnecting.getName().contains(targetName)) {
                                callback.onConnectionSate(deviceConnecting, state);
                            }
                            if (listener != null && deviceConnecting != null && deviceConnecting.getName() != null && deviceConnecting.getName().contains(targetName)) {
                                listener.onConnectionSate(deviceConnecting, state);
                            }
                            Log.d("trace0512","---STATE_CONNECTING--");
                            break;

                        case 0:
                            //断开状态
                            starting = false;
                            if (callback != null ) {
                                callback.onConnectLog("--STATE_DISCONNECTED--");
                            }
                            if (listener != null ) {
                                listener.onConnectLog("--STATE_DISCONNECTED--");
                            }
                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_DISCONNECTED");
                            final BluetoothDevice deviceDisconnected = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                            if (callback != null && deviceDisconnected != null && deviceDisconnected.getName() != null && deviceDisconnected.getName().contains(targetName)) {
                                callback.onConnectionSate(deviceDisconnected, state);
                            }
                            if (listener != null && deviceDisconnected != null && deviceDisconnected.getName() != null && deviceDisconnected.getName().contains(targetName)) {
                                listener.onConnectionSate(deviceDisconnected, state);
                            }
                            /* 非連續模式 且 mAuntoCnect 為 true 時 連接斷開後重新掃描 否則不執行 */
                            if (connectMode != 0x01 && autoConnect && (callback != null || listener != null)) {
                                startScan2(targetName, scanTimeout, callback);
                            }
                            Log.d("trace0512","---STATE_DISCONNECTED--");
                            // Both disconnect and connect clear the flag, so the 10 s check
                            // becomes a no-op once either outcome arrives.
                            if(reconnectPending){
                                reconnectPending = false;
                            }
                            break;

                        case 1:
                            //已经连接，可以做常规操作
                            starting = false;
                            if (callback != null ) {
                                callback.onConnectLog("--STATE_CONNECTED--");
                            }
                            if (listener != null ) {
                                listener.onConnectLog("--STATE_CONNECTED--");
                            }
                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_CONNECTED");
                            final BluetoothDevice deviceTed = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                            // retryCount is reset only for the target device. Any other connected
                            // device is disconnected through cancelConnection, which also empties
                            // the DataReceiver packet queue.
                            if (deviceTed != null && deviceTed.getName() != null && deviceTed.getName().contains(targetName)) {
                                retryCount = 0;//连接成功后重置重试次数
                                if (callback != null ) {
                                    callback.onConnectionSate(deviceTed, state);
                                }
                                if (listener != null ) {
                                    listener.onConnectionSate(deviceTed, state);
                                }
                            }else{
                                //如果连接成功的目标不是我们指定的 就立刻断开连接
                                cancelConnection();
                            }
                            Log.d("trace0512","---STATE_CONNECTED--");
                            if(reconnectPending){
                                reconnectPending = false;
                            }
                            break;

                        case 3:
                            //正在断开
                            if (callback != null ) {
                                callback.onConnectLog("--STATE_DISCONNECTING--");
                            }
                            if (listener != null ) {
                                listener.onConnectLog("--STATE_DISCONNECTING--");
                            }
                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_DISCONNECTING");
                            final BluetoothDevice device = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                            if (callback != null && device != null && device.getName() != null && device.getName().contains(targetName)) {
                                callback.onConnectionSate(device, state);
                            }
                            if (listener != null && device != null && device.getName() != null && device.getName().contains(targetName)) {
                                listener.onConnectionSate(device, state);
                            }
                            Log.d("trace0512","---STATE_DISCONNECTING--");
                            break;

                        // Link loss is forwarded for a matching device but leaves starting,
                        // retryCount and reconnectPending unchanged and starts no rescan.
                        case -1:
                            //连接丢失
                            if (callback != null ) {
                                callback.onConnectLog("--STATE_LINK_LOSS--");
                            }
                            if (listener != null ) {
                                listener.onConnectLog("--STATE_LINK_LOSS--");
                            }
                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_STATE_LINK_LOSS");
                            final BluetoothDevice deviceLOSS = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                            if (callback != null && deviceLOSS != null && deviceLOSS.getName() != null && deviceLOSS.getName().contains(targetName)) {
                                callback.onConnectionSate(deviceLOSS, state);
                            }
                            if (listener != null && deviceLOSS != null && deviceLOSS.getName() != null && deviceLOSS.getName().contains(targetName)) {
                                listener.onConnectionSate(deviceLOSS, state);
                            }
                            Log.d("trace0512","---STATE_LINK_LOSS--");
                            break;

                        // Any other state value is only logged.
                        default:
                            if (callback != null ) {
                                callback.onConnectLog("--default--");
                            }
                            if (listener != null ) {
                                listener.onConnectLog("--default--");
                            }
                            Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_default");
                            break;

                    }


                    break;
                // Service discovery is forwarded with no arguments, and only for a device whose
                // name contains targetName.
                case "no.nordicsemi.android.nrftoolbox.BROADCAST_SERVICES_DISCOVERED":
                    Loggj.d(context,"CGMGUIJI","--RalvazaBluetooth-BROADCAST_SERVICES_DISCOVERED");
                    final BluetoothDevice deviceDIS = intent.getParcelableExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE");
                    if (callback != null ) {
                        callback.onConnectLog("--BROADCAST_SERVICES_DISCOVERED--");
                        if (deviceDIS != null && deviceDIS.getName() != null && deviceDIS.getName().contains(targetName)) {
                            callback.onServieDiscovered();
                        }
                    }
                    if (listener != null ) {
                        listener.onConnectLog("--BROADCAST_SERVICES_DISCOVERED--");
                        if (deviceDIS != null && deviceDIS.getName() != null && deviceDIS.getName().contains(targetName)) {
                            listener.onServieDiscovered();
                        }
                    }

                    break;

            }
        }
    };

    /**
     * Posted by startScan2 to run scanTimeout ms after the scan starts. It resets retryCount to 0
     * in every case, so the next startScan2 begins the ladder again. When no scan is running, it
     * only clears the task and the counter and leaves starting as it is.
     */
    private void onScanTimeout() {
        mainHandler.removeCallbacks(scanTimeoutTask);
        scanTimeoutTask = null;
        retryCount = 0;
        if (scanning) {
            starting = false;
            if (callback != null ) {
                callback.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_TIMEOUT, " scann 60s not find "+targetName);
                callback.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            if (listener != null ) {
                listener.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_TIMEOUT, " scann 60s not find "+targetName);
                listener.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            // Stopping the scan releases the wake lock and sets scanning back to false.
            stopScan(scanCallback);
        }
    }

    /**
     * The Handler fields run on the main looper, so any thread may construct this.
     * Each construction registers one more receiver for the same actions.
     */
    public CgmBluetooth(Context context) {
        appContext = context;
        LocalBroadcastManager.getInstance(context).registerReceiver(stateReceiver, createIntentFilter());
    }

    /**
     * Builds the instance from the application context on the first call and returns that same
     * instance afterwards. The receiver is therefore registered once on this path.
     */
    public static CgmBluetooth getInstance(Context context) {
        if (instance == null) {
            instance = new CgmBluetooth(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param mDeviceName       	//搜索的蓝牙广播名称
     * @param connectTimeout 	//连接搜索超时
     * @param connectCallback	//连接结果回调
     */
    public int startScan2(String mDeviceName, long connectTimeout, ConnectCallback connectCallback) {
        // The timeout is stored so that a disconnect-triggered rescan can reuse it.
        this.scanTimeout = connectTimeout;
        this.appContext = appContext;
        // Replaces the static callback on every call, so the receiver from an earlier call stops
        // getting events. A null argument leaves only the listener.
        this.callback = connectCallback;
        // 2: 正在连接
        if (callback != null) {
            // STATE_CONNECTING is sent before any check. For that reason most failure paths below
            // follow it with STATE_DISCONNECTED.
            callback.onConnectionSate(null, RalvazaBluetooth.STATE_CONNECTING);
        }
        if (listener != null) {
            listener.onConnectionSate(null, RalvazaBluetooth.STATE_CONNECTING);
        }

        boolean lastStartingFlag = starting;
        if (callback != null ) {
            callback.onConnectLog("--current flag ifStarting-->" + lastStartingFlag);
        }
        if (listener != null ) {
            listener.onConnectLog("--current flag ifStarting-->" + lastStartingFlag);
        }

        // While starting is true, every call returns 5 and does nothing else. It is cleared by the
        // early failures below, by onScanTimeout, by cancelConnection during a scan, and by
        // STATE_CONNECTED or STATE_DISCONNECTED broadcasts. The direct-connect paths and a started
        // scan leave it set until one of those arrives.
        if (lastStartingFlag) {
            return RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_SUCESS;
        }
        // Set before the readiness checks, so each early return below has to clear it again.
        starting = true;

        Loggj.d(appContext,"CGMGUIJI","--开始扫描蓝牙BLE设备--");
        if (callback != null ) {
            callback.onConnectLog("--scan begin 0---");
        }
        if (listener != null ) {
            listener.onConnectLog("--scan begin 0---");
        }

        /* 检查权限问题 */
        if (!BleUtils.hasLocationPermission(appContext)) {
            Log.d("RalvazaBluetooth", "--gj-scan-result=1");
            if (callback != null) {
                callback.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
                callback.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_LOCATION_PERMISSIONS_ERROR, "no locationPermission");
            }
            if (listener != null) {
                listener.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_LOCATION_PERMISSIONS_ERROR, "no locationPermission");
                listener.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            starting = false;
            return RalvazaBluetooth.SCAN_RESULT_STATUS_LOCATION_PERMISSIONS_ERROR;
        }

        /* 检查 位置揭露 是否开启 */
        if (!BleUtils.isLocationEnabled(appContext)) {
            Log.d("RalvazaBluetooth", "--gj-scan-result=2");
            if (callback != null) {
                callback.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_LOCATION_OPEN_ERROR, "location services if no open");
                callback.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            if (listener != null) {
                listener.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_LOCATION_OPEN_ERROR, "location services if no open");
                listener.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            starting = false;
            return RalvazaBluetooth.SCAN_RESULT_STATUS_LOCATION_OPEN_ERROR;
        }

        /*  检查 蓝牙 是否开启 */
        if (!BleUtils.isBluetoothEnabled()) {
            Log.d("RalvazaBluetooth", "--gj-scan-result=3");
            if (callback != null) {
                callback.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_BLUETOOTH_ERROR, "Bluetooth is disabled");
                callback.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            if (listener != null) {
                listener.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_BLUETOOTH_ERROR, "Bluetooth is disabled");
                listener.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            starting = false;
            return RalvazaBluetooth.SCAN_RESULT_STATUS_BLUETOOTH_ERROR;
        }

        /*  判断是否正在搜索 */
        if (scanning) {
            Log.d("RalvazaBluetooth", "--gj-scan-result=4");
            if (callback != null) {
                callback.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_ERROR, "scan running");
            }
            if (callback != null) {
                callback.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            if (listener != null) {
                listener.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_ERROR, "scan running");
                listener.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            starting = false;
            return RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_ERROR;
        }

        /*连接次数判断   失败返回连接失败*/
        if(retryCount > 5){
            retryCount = 0;
            Log.d("RalvazaBluetooth", "--gj-scan-result=7, 尝试超过:"+ retryCount);
            if (callback != null) {
                callback.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_CONNECT_OUT, " retry connect > 5");
                callback.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            if (listener != null) {
                listener.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_CONNECT_OUT, " retry connect > 5");
                listener.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            starting = false;
            return RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_CONNECT_OUT;
        }

        // Retry ladder driven by the static retryCount. With a lastConnectedDevice whose name holds
        // mDeviceName, the call at count 0 reconnects to it directly and the call at count 1 scans.
        // Otherwise the call at count 0 scans. The call at count 2 connects straight to
        // scannedDevice if one was recorded, and scans otherwise. Calls at counts 3 to 5 scan. The
        // call at count 6 fails with code 7 and resets the count. A matching STATE_CONNECTED
        // broadcast or a scan timeout also resets it to 0.
        targetName = mDeviceName;
        // Only this step arms the 10 s reconnect check. The direct reconnect to
        // lastConnectedDevice below has no such timer.
        if (retryCount == 2 && scannedDevice != null) {
            retryCount++;
            connectDevice(scannedDevice, scannedDevice.getName(), serviceConnection);
            // If no connected, disconnected or error broadcast clears reconnectPending within
            // 10000 ms, reconnectIfPending cancels the connection.
            delayHandler.postDelayed(this::reconnectIfPending, 10000);
            reconnectPending = true;
            return RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_SUCESS;
        }else if (lastConnectedDevice != null && retryCount < 1 && lastConnectedDevice.getName() != null && lastConnectedDevice.getName().contains(mDeviceName)){
            retryCount++;
            connectDevice(lastConnectedDevice, lastConnectedDevice.getName(), serviceConnection);
            return RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_SUCESS;
        }

        retryCount++;


        // Created lazily and set back to null in stopScan, so each scan acquires a fresh lock.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, CgmBluetooth.class.getName());
        }
        // Acquired with no timeout. It stays held until stopScan runs on a match, a timeout, a
        // cancel or a failure path that calls it.
        wakeLock.acquire();

        // Low-latency mode with a 500 ms report delay delivers matches in batches about every half
        // second. Hardware batching is turned off, so the library does the batching.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(500L);
        builder.setUseHardwareBatchingIfSupported(false);
        ScanSettings settings = builder.build();

        Log.d("RalvazaBluetooth", "#@@@  startScan() 2s @@@#");
        if (callback != null ) {
            callback.onConnectLog("--scan begin 1---");
        }
        if (listener != null ) {
            listener.onConnectLog("--scan begin 1---");
        }
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        if (callback != null ) {
            // Reports the success code through onScanFailed as a "scanning" progress notice.
            // Receivers must treat that code as a non-failure.
            callback.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_SUCESS, "scanning ....");
        }
        if (listener != null ) {
            listener.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_SUCESS, "scanning ....");
        }
        // Null filters report every advertising device. Name matching is done in
        // onBatchScanResults.
        scanner.startScan(null, settings, scanCallback);

        scanning = true;
        //开始搜索计时

        // 验证超时的处理
        scanTimeoutTask = CgmBluetooth.this::onScanTimeout;
        mainHandler.postDelayed(scanTimeoutTask, scanTimeout);
        return RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_SUCESS;
    }
    /**
     * A separate scan path that uses the caller's filters and callback. It sets no starting flag,
     * no timeout task and no wake lock, and does not touch retryCount. It returns true only when a
     * scan was actually started.
     */
    public boolean startScanIfReady(Context mContext, Activity activity, List<ScanFilter> filters, long scanTimeout,  ScanCallback scanCallback) {
        boolean started = false;
        if (!BleUtils.hasLocationPermission(appContext)) {
            Log.d("RalvazaBluetooth", "--gj-scan-result=1");
            // When permission is missing and the request call returns false, this returns false.
            // Otherwise it goes on to the remaining checks in the same call.
            if (!BleUtils.requestLocationPermission(activity)) {
                return started;
            }
        }
        if (!BleUtils.isLocationEnabled(appContext)) {
            // Opening the settings screen leaves started false. The caller has to call again once
            // the user has enabled the setting.
            appContext.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (!BleUtils.isBluetoothEnabled()) {
            // Request the user to enable it
            appContext.startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (scanning) {
            Log.d("RalvazaBluetooth", "--gj-scan-result=4");
        } else {
            ScanSettings.Builder builder = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(scanTimeout);
            builder.setUseHardwareBatchingIfSupported(false);
            ScanSettings settings = builder.build();

            Log.d("RalvazaBluetooth", "#@@@  startScan() 2s @@@#");
            BluetoothLeScannerCompat.getScanner().startScan(filters, settings, scanCallback);
            // Setting scanning makes startScan2 fail with the running-scan code until stopScan
            // clears it.
            scanning = true;
            started = true;
        }
        return started;
    }

    /**
     * 开始连接某个设备
     *
     * @param device      需要连接的BLE设备
     * @param deviceName  需要连接的BLE设备名称
     * @param connection  设备连接状态回调
     */
    public void connectDevice(BluetoothDevice device, String deviceName, ServiceConnection connection) {

        Loggj.d(appContext,"CGMguiji","--扫描结束-开始连接蓝牙--");
        if (callback != null ) {
            callback.onConnectLog("--connecg begin "+device.getAddress()+", mAuntoCnect="+autoConnect);
        }
        if (listener != null ) {
            listener.onConnectLog("--connecg begin "+device.getAddress()+", mAuntoCnect="+autoConnect);
        }
        final Intent service = new Intent(appContext, CGMService.class);
        service.putExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_ADDRESS", device.getAddress());
        service.putExtra("no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_NAME", deviceName);
        appContext.startService(service);
        appContext.bindService(service, connection, 0);
    }

    /**
     * 调用 停止 BLE搜索
     *
     * @param callback  需要停止的搜索回调
     */
    public void stopScan(final ScanCallback callback) {
        // Releases the lock and sets the field to null, so a later stopScan call does not release
        // it a second time.
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if (wakeLock != null) {
            wakeLock.release();
            this.wakeLock = null;
        }
        // The timeout removal and the scanner stop happen only when a scan is running, but
        // scanning is set to false in every case.
        if (this.scanning) {
            //停止扫描 移除 超时检测
            mainHandler.removeCallbacks(scanTimeoutTask);
            BluetoothLeScannerCompat.getScanner().stopScan(callback);
            Loggj.d(appContext,"CMGGUIJI","--stopScan-停止扫描蓝牙BLE--");
            Log.d("RalvazaBluetooth", "#@@@ ---- startScan() 1 -----@@@#");
        }
        scanning = false;
        Log.d("RalvazaBluetooth", "#@@@ ---- startScan() end -----@@@#");
    }

    /**
     * 手动调用主动断开 CS连接；
     */
    public int cancelConnection() {
        int i = 0;
        if (scanning){
            starting = false;
            if (callback != null) {
                callback.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_CANCLE, "cancle connect and scanning "+targetName);
                callback.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            if (listener != null) {
                listener.onScanFailed(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_CANCLE, "cancle connect and scanning "+targetName);
                listener.onConnectionSate(null,BluetoothProfile.STATE_DISCONNECTED);
            }
            stopScan(scanCallback);
        }
        CGMService.CGMSBinder binder = this.cgmsBinder;
        if (binder != null) {
            binder.disconnect();
            i = 1;
        }
        DataReceiver receiver = DataReceiver.getInstance(appContext.getApplicationContext());
        // Dropping queued packets keeps data from the old link out of the next connection.
        if (receiver.pendingPackets.size() > 0) {
            receiver.pendingPackets.clear();
        }
        return i;
    }

    /**
     * 广播过滤器
     * @return 广播过滤器
     */
    public static IntentFilter createIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.cgms.BROADCAST_NEW_CGMS_VALUE");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_CONNECTION_STATE");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_SERVICES_DISCOVERED");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.DEVICE_READY");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_BOND_STATE");
        intentFilter.addAction("no.nordicsemi.android.nrftoolbox.BROADCAST_ERROR");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * Runs 10 s after the direct connect to scannedDevice. It acts only if no connected,
     * disconnected or error broadcast has cleared reconnectPending by then.
     */
    private void reconnectIfPending(){
        if (reconnectPending) {
            cancelConnection();
        }
    }


}
