package no.ralvaza.android.callback;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.os.IBinder;

import java.util.ArrayList;

import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.bean.CGMRecord;
import no.ralvaza.android.bean.GjCGMRecord;

/**
 * An implementer must supply every method, including onScanMatchDevice and onDataRecive(byte[]),
 * which ConnectCallback lacks. The constants must keep the same values as ConnectCallback's. With
 * three onDataRecive overloads, a bare null argument needs a cast.
 */
public interface ConnectListener {

    /**
     * 无错误码
     */
    int NO_ERROR = 0;
    /**
     * 搜索失败，表示扫描程序无法开始，因为它已经启动。
     */
    int SCAN_FAILED_ALREADY_STARTED = 1;
    /**
     * 搜索失败，表示应用程序无法注册用于扫描的回调。
     */
    int SCAN_FAILED_APPLICATION_REGISTRATION_FAILED = 2;
    /**
     * 搜索失败，表示扫描程序无法启动，因为存在内部错误，
     * 例如无法绑定到扫描程序服务或后端扫描模块。
     */
    int SCAN_FAILED_INTERNAL_ERROR = 3;
    /**
     * 搜索失败，表示此Android设备上不支持扫描功能的低功耗硬件。
     */
    int SCAN_FAILED_FEATURE_UNSUPPORTED = 4;
    /**
     * 搜索失败，表示无法触发扫描，因为硬件上的资源不足或不可用，
     * 例如扫描时可能使用的GPS。
     */
    int SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES = 5;
    /**
     * 搜索失败，表示启动扫描过于频繁。
     */
    int SCAN_FAILED_SCANNING_TOO_FREQUENTLY = 6;

    /**
     * 服务绑定
     *
     * @param binder 服务
     */
    void onServiceBound(CGMService.CGMSBinder binder);
    /**
     *  bind 的 onServiceConnected
     * @param componentName
     * @param iBinder
     */
    void onServiceConnected(ComponentName componentName, IBinder iBinder);
    /**
     *  bind onServiceDisconnected
     * @param componentName
     */
    void onServiceDisconnected(ComponentName componentName);

    /**
     * 广播收到新的CGM数值
     *
     * @param device
     * @param record
     */
    void onBroadcatNewCGMValue(BluetoothDevice device, CGMRecord record);


    /**
     * 广播 出现的意外
     *
     * @param device
     * @param msg
     * @param state
     */
    void onBroadcastError(BluetoothDevice device, String msg, int state);

    /**
     * 设备连接状态检测回调
     *
     * @param state  连接设备的状态
     * @param device 连接上的设备
     */
    void onConnectionSate(BluetoothDevice device, int state);

    /**
     * 蓝牙服务启动
     */
    void onServieDiscovered();


    /**
     * 连接的错误LOG
     *
     * @param msg log
     */
    void onConnectLog(String msg);

    /**
     * 扫描失败
     *
     * @param errorCode
     * @param msg
     */
    void onScanFailed(int errorCode, String msg);

    /**
     * 扫描到了匹配的设备
     */
    void onScanMatchDevice(ScanResult result);

    /**
     * 接收到原始字节数据
     */
    void onDataRecive(byte[] bt);

    /**
     * 接收到一条数据
     *
     * @param bean
     */
    void onDataRecive(GjCGMRecord bean);

    /**
     * 收到集合数据
     * @param datas
     */
    void onDataRecive(ArrayList<GjCGMRecord> datas);

}
