/*
 * Wraps a shared CgmBluetooth helper behind one process-wide entry point for BLE scanning,
 * connecting to a glucose-monitoring device through a bound CGMService, and reading records from
 * it. Every method reads or writes state on the static mBleBluetoothTool, mainly its scanning,
 * starting, connectMode, autoConnect, listener, lastConnectedDevice and cgmsBinder fields, so all
 * callers see the same flags. Scanning goes through one of several startScan overloads, which set
 * scanning to true once the Nordic compat scanner has been started; stopScan hands the stop to the
 * helper. Connecting goes through startBluthTooth or BleBluthtoothConnectStart, and data is pulled
 * with getDataSugar only once the service binder exists.
 */
package no.ralvaza.android.api;

import app.ble.lib.util.BleUtils;
import app.cgm.sdk.bluetooth.CgmBluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;
import no.ralvaza.android.callback.ConnectCallback;
import no.ralvaza.android.callback.ConnectListener;
import no.ralvaza.android.util.Loggj;

public class RalvazaBluetooth {

    /**
     * Reassigns the static mBleBluetoothTool shared by every instance, so building a second object
     * directly, instead of through getInstance, swaps the helper that all callers use.
     */
    public RalvazaBluetooth(Context context) {
        this.context = context;
        mBleBluetoothTool = CgmBluetooth.getInstance(context);
    }

    public Context context;
    public static RalvazaBluetooth instance;

    /**
     * Lazily creates the single cached instance on first call and returns it unchanged afterwards;
     * later context arguments are ignored.
     */
    public static RalvazaBluetooth getInstance(Context context) {
        if (instance == null) {
            // Stores the application context rather than the one passed in, so the singleton does
            // not keep an Activity alive past its lifetime.
            Context applicationContext = context.getApplicationContext();
            instance = new RalvazaBluetooth(applicationContext);
        }
        return instance;
    }


    public static final String TAG = "RalvazaBluetooth";


    /******************************
     *
     * SDK版本相关--BEGIN
     *
     *******************************/
    public String getSdkVersionCode() {
        // A fixed string, returned the same on every call.
        return "CGMBLE_V1.0.2.2";
    }

    public String getSdkVersionName() {
        return "CGMBLE";
    }


    /**
     * The helper holds one listener slot, so setting a listener replaces any earlier one for all
     * users of the SDK.
     */
    public void setOnSibListener(ConnectListener l) {
        mBleBluetoothTool.listener = l;
    }

    public void removeSibListener() {
        mBleBluetoothTool.listener = null;
    }


    /******************************
     *
     * SDK版本相关--END
     *
     *******************************/


    /********************************************************************************************
     * 蓝牙搜索start
     ********************************************************************************************/

    /**************************
     * 新版-start
     *
     **********/

    public static final int STATE_DISCONNECTED	= 0;
    // Device is connected
    public static final int STATE_CONNECTED		= 1;
    // The device is connecting
    // 正在连接
    public static final int STATE_CONNECTING	= 2;
    // The device is disconnecting
    public static final int STATE_DISCONNECTING	= 3;
    /**
     * Negative so it cannot collide with the four ordinary connection states above, which use 0 to
     * 3.
     */
    public static final int STATE_LINK_LOSS		= -1;


    //用户手动连接拆连接 1 代表拆连接  2 代表连接
    public static int USER_CONNECT_STATUS_DISECONNECT = 1;

    public static int USER_CONNECT_STATUS_CONNECT = 2;

    public static int USER_CONNECT_STATUS_RECONNECT = 3;

    /** Broadcast action for connection state changes */
    public static final String BROADCAST_CONNECTION_STATE		=
            "no.nordicsemi.android.nrftoolbox.BROADCAST_CONNECTION_STATE";

    /** Intent extra contains the connection state constants */
    public static final String EXTRA_CONNECTION_STATE			=
            "no.nordicsemi.android.nrftoolbox.EXTRA_CONNECTION_STATE";

    /** Broadcast action for discovered services */
    public static final String BROADCAST_SERVICES_DISCOVERED	=
            "no.nordicsemi.android.nrftoolbox.BROADCAST_SERVICES_DISCOVERED";

    /** Intent extra containing information about available primary services */
    public static final String EXTRA_SERVICE_PRIMARY			=
            "no.nordicsemi.android.nrftoolbox.EXTRA_SERVICE_PRIMARY";

    /** Intent extra containing information about available secondary services */
    public static final String EXTRA_SERVICE_SECONDARY			=
            "no.nordicsemi.android.nrftoolbox.EXTRA_SERVICE_SECONDARY";

    /** Broadcast sent when a device is ready to communicate. */
    public static final String BROADCAST_DEVICE_READY			=
            "no.nordicsemi.android.nrftoolbox.DEVICE_READY";

    /** Broadcast action for the battery level. */
    @Deprecated
    public static final String BROADCAST_BATTERY_LEVEL			=
            "no.nordicsemi.android.nrftoolbox.BROADCAST_BATTERY_LEVEL";

    /** Intent extra containing the received battery level, in percents. */
    @Deprecated
    public static final String EXTRA_BATTERY_LEVEL				=
            "no.nordicsemi.android.nrftoolbox.EXTRA_BATTERY_LEVEL";

    /** Broadcast action for Bluetooth bond state changes. */
    public static final String BROADCAST_BOND_STATE  			=
            "no.nordicsemi.android.nrftoolbox.BROADCAST_BOND_STATE";

    /** Used in broadcasts related to particular device. */
    public static final String EXTRA_DEVICE 					=
            "no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE";

    /** Intent extra containing the bond state. */
    public static final String EXTRA_BOND_STATE  				=
            "no.nordicsemi.android.nrftoolbox.EXTRA_BOND_STATE";

    public static final String EXTRA_LOG_URI	  				=
            "no.nordicsemi.android.nrftoolbox.EXTRA_LOG_URI";

    public static final String BROADCAST_ERROR					=
            "no.nordicsemi.android.nrftoolbox.BROADCAST_ERROR";

    /** A key for an error code broadcast */
    public static final String EXTRA_ERROR_CODE					=
            "no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_CODE";

    /** A key for an error message broadcast */
    public static final String EXTRA_ERROR_MESSAGE				=
            "no.nordicsemi.android.nrftoolbox.EXTRA_ERROR_MESSAGE";

    public static final String EXTRA_DEVICE_NAME				=
            "no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_NAME";


    /**
     * Static and assigned in the constructor; every method in this class goes through this one
     * shared helper.
     */
    public static CgmBluetooth mBleBluetoothTool;
    /********************************************************************************************
     * 蓝牙搜索start
     ********************************************************************************************/

    public static final int SCAN_RESULT_STATUS_LOCATION_PERMISSIONS_ERROR = 1;
    /**
     * These codes are the int results of the four-argument startScan; 6, 7 and 8 are not produced
     * by any method shown here.
     */
    public static final int SCAN_RESULT_STATUS_LOCATION_OPEN_ERROR = 2;
    public static final int SCAN_RESULT_STATUS_BLUETOOTH_ERROR = 3;
    public static final int SCAN_RESULT_STATUS_RUNNING_ERROR = 4;
    public static final int SCAN_RESULT_STATUS_RUNNING_SUCESS = 5;
    public static final int SCAN_RESULT_STATUS_RUNNING_TIMEOUT = 6;//e2
    public static final int SCAN_RESULT_STATUS_RUNNING_CONNECT_OUT = 7;//20s未上数据
    public static final int SCAN_RESULT_STATUS_RUNNING_CANCLE = 8;


    /**
     * @param mContext
     * @param mLeScanCallback
     * @return  scan info 1 是没定位权限 2 是没有定位开关 3 是没蓝牙 4 是正在扫描 5 代表可以扫描 .
     */

    public int startScan(Context mContext,
                         List<ScanFilter> scanFilters, long scanPeriod, ScanCallback mLeScanCallback) {
        // Starts at 2 because the location-disabled branch below does not assign result, so that
        // case falls through returning 2.
        int result = SCAN_RESULT_STATUS_LOCATION_OPEN_ERROR;
        // Checks run in a fixed order and only the first failure is reported: for example, with no
        // permission and Bluetooth off, the result is 1, not 3.
        if (!BleUtils.hasLocationPermission(mContext)) {
            Log.d(TAG, "--gj-scan-result=1");
            result = SCAN_RESULT_STATUS_LOCATION_PERMISSIONS_ERROR;
        } else if (!BleUtils.isLocationEnabled(mContext)) {
            Log.d(TAG, "--gj-scan-result=2");
        } else if (!BleUtils.isBluetoothEnabled()) {
            Log.d(TAG, "--gj-scan-result=3");
            result = SCAN_RESULT_STATUS_BLUETOOTH_ERROR;
        } else if (mBleBluetoothTool.scanning) {
            Log.d(TAG, "--gj-scan-result=4");
            result = SCAN_RESULT_STATUS_RUNNING_ERROR;
        } else {
            // With the Nordic compat scanner, a nonzero report delay delivers results in batches
            // through onBatchScanResults every scanPeriod milliseconds; a scanPeriod of 0 gives
            // individual onScanResult calls instead.
            ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(scanPeriod);
            // Turns off controller batching so the compat library batches in software, giving the
            // same delivery on every phone.
            builder.setUseHardwareBatchingIfSupported(false);
            ScanSettings settings = builder.build();
            Log.d(TAG, "#@@@  startScan() 2s @@@#");
            BluetoothLeScannerCompat.getScanner().startScan(scanFilters, settings, mLeScanCallback);
            // Set only after startScan returns, so if the scanner call throws, the flag stays
            // false and a later call can retry.
            mBleBluetoothTool.scanning = true;
            result = SCAN_RESULT_STATUS_RUNNING_SUCESS;
        }
        return result;
    }

    //绑定服务
    public void startBluthTooth(BluetoothDevice mBluetoothDevice, String ListName,ServiceConnection m_ServiceConnection) {
        // Passes the device, the name and the caller's ServiceConnection straight through; the
        // caller's connection receives the CGMService binder once it is bound.
        mBleBluetoothTool.connectDevice(mBluetoothDevice,ListName,m_ServiceConnection);
    }

    public void getDataSugar(int count){
        // Does nothing while the service binder is absent, so calls made before binding completes
        // are silently dropped; count is passed on as the record index.
        if(mBleBluetoothTool.cgmsBinder !=null){
            mBleBluetoothTool.cgmsBinder.getRecordOfIndex(count);
        }
    }

    public void startBluthToothConnect(Context mContext,BluetoothDevice mBluetoothDevice, String ListName, ServiceConnection m_ServiceConnection){
        // No-op.
    }

    public void stopBluthToothConnect(ServiceConnection m_ServiceConnection){
        // Unbinding comes before stopping so the service is not held by this binding when
        // stopService runs; Android throws IllegalArgumentException if this connection is not
        // currently bound.
        CgmBluetooth.appContext.unbindService(m_ServiceConnection);
        Intent intent = new Intent(CgmBluetooth.appContext, CGMService.class);
        CgmBluetooth.appContext.stopService(intent);
    }



    public boolean startScan(Context mContext, Activity mActivity,
                                 List<ScanFilter> scanFilters, long scanPeriod, ScanCallback mLeScanCallback){
        // Returns the helper's result unchanged; all checks and the scan itself happen inside
        // startScanIfReady.
        return mBleBluetoothTool.startScanIfReady(mContext,mActivity,scanFilters,scanPeriod, mLeScanCallback);
    }



    public void startScan(Context mContext, Activity mActivity,
                          List<ScanFilter> scanFilters, ScanCallback mLeScanCallback) {
        // With permission missing, it only asks the Activity for permission and does not scan; the
        // caller must call again after the user grants it.
        if (BleUtils.hasLocationPermission(mContext)) {
            Log.d(TAG, "#@@@  Utils.isLocationPermissionsGranted = true @@@#");
            // When Bluetooth is off or a scan is already running, the method returns without any
            // signal, since it has no return value.
            if (BleUtils.isBluetoothEnabled()) {
                Log.d(TAG, "#@@@  startScan() start @@@#");
                if (mBleBluetoothTool.scanning) {
                    Log.d(TAG, "#@@@  startScan() scannerStateLiveData.isScanning() end  @@@#");
                } else {
                    Log.d(TAG, "#@@@  startScan() 1 @@@#");
                    // Uses a fixed 500 ms report delay, so results arrive in batches as with a
                    // scanPeriod of 500 in the int-returning overload.
                    ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(500L);
                    builder.setUseHardwareBatchingIfSupported(false);
                    ScanSettings settings = builder.build();
                    Log.d(TAG, "#@@@  startScan() 2s @@@#");
                    BluetoothLeScannerCompat.getScanner().startScan(scanFilters, settings, mLeScanCallback);
                    mBleBluetoothTool.scanning = true;
                    Log.d(TAG, "#@@@  startScan() end @@@#");
                }
            }
        } else {
            BleUtils.requestLocationPermission(mActivity);
        }
    }

    // Scans without filters and without checking the location permission
    public void startScan(ScanCallback mLeScanCallback) {
        Log.d(TAG, "#@@@  Utils.isLocationPermissionsGranted = true @@@#");
        if (BleUtils.isBluetoothEnabled()) {
            Log.d(TAG, "#@@@  startScan() start @@@#");
            Log.d(TAG,
                    "---\u5f53\u524d\u662f\u5426\u6b63\u5728\u626b\u63cf\u4e2disScanning()=" + mBleBluetoothTool.scanning);
            if (mBleBluetoothTool.scanning) {
                Log.d(TAG, "#@@@  startScan() scannerStateLiveData.isScanning() end  @@@#");
            } else {
                Log.d(TAG, "#@@@  startScan() 1 @@@#");
                ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(500L);
                builder.setUseHardwareBatchingIfSupported(false);
                ScanSettings settings = builder.build();
                Log.d(TAG, "#@@@  startScan() 2s @@@#");
                // A null filter list means every advertising device nearby is reported to the
                // callback.
                BluetoothLeScannerCompat.getScanner().startScan(null, settings, mLeScanCallback);
                mBleBluetoothTool.scanning = true;
                Log.d(TAG, "#@@@  startScan() end @@@#");
            }
        }
    }



    public void stopScan(ScanCallback mLeScanCallback){
        // Delegates entirely; whether the shared scanning flag is cleared depends on the helper's
        // stopScan.
        mBleBluetoothTool.stopScan(mLeScanCallback);
    }

    //判断是否在扫描
    public boolean isScanning(){
        // Reads the same flag the startScan overloads set, so it reports true from the moment a
        // scan is started here.
        return mBleBluetoothTool.scanning;
    }


    public int BleBluthtoothConnectStart(String name,long period,ConnectCallback connectCallback){
        // Unlike the overload taking a mode, this keeps the current connect mode and any
        // remembered device, and returns startScan2's code unchanged.
        return mBleBluetoothTool.startScan2(name, period, connectCallback);
    }

    public int BleBluthtoothConnectStart(String name,long period,ConnectCallback connectCallback,int mode){
        Loggj.d(CgmBluetooth.appContext, "CGMGUIJI",
                "--aBleBluthtoothConnectStart-\u5f00\u59cb\u8fde\u63a5\u84dd\u7259--action=" + String.valueOf(mode));
        // Written before startScan2 runs, so anything that reads connectMode during that call sees
        // the new value.
        mBleBluetoothTool.connectMode = mode;
        // Forget the remembered device if its name does not match the requested one
        BluetoothDevice device = mBleBluetoothTool.lastConnectedDevice;
        // For example, a remembered device named "CGM-A123" is kept when name is "A123" but
        // dropped when name is "B7", and a device with no name is always dropped.
        if (device != null && (device.getName() == null || !mBleBluetoothTool.lastConnectedDevice.getName().contains(name))) {
            mBleBluetoothTool.lastConnectedDevice = null;
        }
        return mBleBluetoothTool.startScan2(name, period, connectCallback);
    }

    /**
     * Unlike the overload taking a mode, this leaves the retry count, the connecting flag and the
     * connect mode as they were.
     */
    public int BleBluthtoothDisConnect(){
        return mBleBluetoothTool.cancelConnection();
    }

    public void setAutoConnectFlag(boolean isAuntoCnect) {
        // Only stores the flag; how it affects reconnection is decided by the helper.
        mBleBluetoothTool.autoConnect = isAuntoCnect;
        Loggj.d(CgmBluetooth.appContext, "CGMGUIJI",
                "--BleBluthtoothDisConnect-\u8bbe\u7f6e\u662f\u5426\u81ea\u52a8\u8fde\u63a5--mAuntoCnect="
                + mBleBluetoothTool.autoConnect);
        // Reports the new value to both the static connect callback and the listener, each only
        // when it is set, so either or neither may receive it.
        ConnectCallback connectCallback = CgmBluetooth.callback;
        if (connectCallback != null) {
            connectCallback.onConnectLog("---\u8bbe\u7f6e\u81ea\u52a8\u8fde\u63a5\u72b6\u6001--mAuntoCnect=" + mBleBluetoothTool.autoConnect);
        }
        ConnectListener listener = mBleBluetoothTool.listener;
        if (listener != null) {
            listener.onConnectLog("---\u8bbe\u7f6e\u81ea\u52a8\u8fde\u63a5\u72b6\u6001--mAuntoCnect=" + mBleBluetoothTool.autoConnect);
        }
    }

    public int BleBluthtoothDisConnect(int mode){
        Loggj.d(CgmBluetooth.appContext, "CGMGUIJI",
                "--BleBluthtoothDisConnect-\u7528\u6237\u505c\u6b62\u84dd\u7259--action=" + String.valueOf(mode));
        // These fields are reset before cancelConnection runs, so anything it does reads the
        // cleared retry count and the new connect mode.
        CgmBluetooth.retryCount = 0;
        // Clearing starting here also makes getIsConnected stop counting an in-progress connection
        // once this returns.
        mBleBluetoothTool.starting = false;
        mBleBluetoothTool.connectMode = mode;
        return mBleBluetoothTool.cancelConnection();
    }

    public boolean getIsConnected() {
        CGMService.CGMSBinder binder = mBleBluetoothTool.cgmsBinder;
        boolean connected = binder != null ? binder.isConnected() : false;
        // Counts a scan or a connection attempt still in progress as connected: with no binder,
        // starting false and scanning true, the result is still true.
        return connected || mBleBluetoothTool.starting || mBleBluetoothTool.scanning;
    }

    public void delLoggjFile(){
        // Delegates to Loggj, which owns the log file written by the Loggj.d calls above.
        Loggj.delFile();
    }

    /**************************
     * 新版-end
     *
     **********/



}
