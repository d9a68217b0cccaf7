package no.ralvaza.android.callback;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.os.IBinder;

import java.util.ArrayList;

import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.bean.CGMRecord;
import no.ralvaza.android.bean.GjCGMRecord;

/**
 * Every method has an empty body, so a subclass overrides only the events it needs. Unlike
 * ConnectListener, it has no onScanMatchDevice and no raw-byte onDataRecive. The error codes 1 to
 * 6 use the same values as ConnectListener and Android's ScanCallback, so keep them in step. Both
 * onDataRecive overloads take a reference type, so a bare null argument needs a cast to compile.
 */
public abstract class ConnectCallback {

    /**
     * 无错误码
     */
    public static final int NO_ERROR = 0;


    /**
     * 搜索失败，表示扫描程序无法开始，因为它已经启动。
     */
    public static final int SCAN_FAILED_ALREADY_STARTED = 1;

    /**
     * 搜索失败，表示应用程序无法注册用于扫描的回调。
     */
    public static final int SCAN_FAILED_APPLICATION_REGISTRATION_FAILED = 2;

    /**
     * 搜索失败，表示扫描程序无法启动，因为存在内部错误，
     * 例如无法绑定到扫描程序服务或后端扫描模块。
     */
    public static final int SCAN_FAILED_INTERNAL_ERROR = 3;

    /**
     * 搜索失败，表示此Android设备上不支持扫描功能的低功耗硬件。
     */
    public static final int SCAN_FAILED_FEATURE_UNSUPPORTED = 4;

    /**
     * 搜索失败，表示无法触发扫描，因为硬件上的资源不足或不可用，
     * 例如扫描时可能使用的GPS。
     */
    public static final int SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES = 5;

    /**
     * 搜索失败，表示启动扫描过于频繁。
     */
    public static final int SCAN_FAILED_SCANNING_TOO_FREQUENTLY = 6;


    /**
     * 服务绑定
     *
     * @param binder 服务
     */
    public void onServiceBound(CGMService.CGMSBinder binder) {
    }

    /**
     *  bind 的 onServiceConnected
     * @param componentName
     * @param iBinder
     */
    public void onServiceConnected(ComponentName componentName, IBinder iBinder){

    }

    /**
     *  bind onServiceDisconnected
     * @param componentName
     */
    public void onServiceDisconnected(ComponentName componentName){

    }

    /**
     * 广播收到新的CGM数值
     *
     * @param device
     * @param record
     */
    public void onBroadcatNewCGMValue(BluetoothDevice device, CGMRecord record) {
    }


    /**
     * 广播 出现的意外
     *
     * @param device
     * @param msg
     * @param state
     */
    public void onBroadcastError(BluetoothDevice device, String msg, int state) {
    }

    /**
     * 设备连接状态检测回调
     *
     * @param state  连接设备的状态
     * @param device 连接上的设备
     */
    public void onConnectionSate(BluetoothDevice device, int state) {

    }

    /**
     * 蓝牙服务启动
     */
    public void onServieDiscovered() {

    }


    /**
     * 连接的错误LOG
     *
     * @param msg log
     */
    public void onConnectLog(String msg) {
    }

    /**
     * 扫描失败
     *
     * @param errorCode
     * @param msg
     */
    public void onScanFailed(int errorCode, String msg) {

    }

    /**
     * 接收到一条数据
     *
     * @param bean
     */
    public void onDataRecive(GjCGMRecord bean) {
    }

    /**
     * 接收到集合数据
     */
    public void onDataRecive(ArrayList<GjCGMRecord> datas){

    }
}
