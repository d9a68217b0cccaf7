/*
 * Collects the Bluetooth LE, broadcast and app constants as interface fields, which Java makes
 * implicitly public, static and final, so any class can read them or implement the interface to
 * use them unqualified. The int codes share one number space: the STATUS_ and STATE_ values from
 * 0x101 to 0x115 are all distinct, so a single switch can tell them apart. The string constants
 * are keys and action names whose text must match exactly wherever they are sent and compared.
 */
package com.zallanor.sibionicscgm.constant;

/**
 * 常量.
 *
 */
public interface BLEConstant {
    int REQUEST_ENABLE_BT = 0x7d1;

    int STATUS_FOUND_DEVICE = 0x101;
    int STATUS_EXTRA_DATA = 0x105;
    int STATUS_OPENED = 0x108;
    int STATUS_CLOSED = 0x109;
    int STATE_CONNECTING = 0x102;

    int STATE_DISCOVERED = 0x104;
    /**
     * Each TAG_ value is the same text as its constant's name.
     */
    String TAG_BLE_OFF = "TAG_BLE_OFF";
    String TAG_BLE_ON = "TAG_BLE_ON";
    String TAG_BLE_DISCONNECTED = "TAG_BLE_DISCONNECTED";  //蓝牙连接中断
    String ACTIVITY_PKG = "com.zallanor.sibionicscgm.activity";  //包名
    /**
     * Built from ACTIVITY_PKG, so this is "com.zallanor.sibionicscgm.activity.MainActivity".
     * Changing the package prefix changes both class names.
     */
    String MAIN_ACTIVITY_CLS = ACTIVITY_PKG + ".MainActivity";  //主界面类名
    String LOGIN_ACTIVITY_CLS = ACTIVITY_PKG + ".PwdLoginActivity";  //登录界面类名

    String ASYNC_JNI_NATIVE_CONFIG_SINGLE = "ASYNC_JNI_NATIVE_CONFIG_SINGLE";  //单算法配置
    String ASYNC_JNI_NATIVE_CONFIG_MULTI = "ASYNC_JNI_NATIVE_CONFIG_MULTI";  //多算法配置


    /**
     * 20 * 1000 is computed as an int, giving 20000, and is widened to long on assignment.
     */
    long SCAN_PERIOD = 20 * 1000;   //扫描超时时间.


    /**
     * 服务与特征UUID
     */
    String UUID_SERVICE = "0000ff30-0000-1000-8000-00805f9b34fb";
    String UUID_NOTIFY = "0000ff31-0000-1000-8000-00805f9b34fb";
    String UUID_WRITE = "0000ff32-0000-1000-8000-00805f9b34fb";
    /**
     * Each prefix is the 16-bit part of the matching UUID above, for example ff30 in
     * 0000ff30-0000-1000-8000-00805f9b34fb, so a check by prefix and a check by full UUID pick the
     * same item.
     */
    String PREFIX_FF30 = "ff30";
    String PREFIX_FF31 = "ff31";
    String PREFIX_FF32 = "ff32";
    /**
     * For Notify.
     * 2902
     */
    String UUID_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

    String CGM_PREFIX_DEVICE_LT = "LT";
    String CGM_PREFIX_DEVICE_CGM = "CGM";
    String CGM_PREFIX_DEVICE_BOUND = "SICGM";


    /**
     * CgmState 状态
     */
    int STATE_CONNECTED = 0x103;  //连接.
    int STATE_DISCONNECTED = 0x106;  //断开连接.
    int STATE_DEVICE_INFO = 0x107;   //型号
    int STATE_COUNT_DOWN = 0x110;   //计时中.
    int STATE_UNBIND_SUCCESS = 0x111;   //解绑成功.
    int STATE_UNBIND_FAIL = 0x112;   //解绑失败.

    int STATE_MEASURE_DATA = 0x113;   //测量中
    int STATE_MEASURE_ERROR = 0x114;   //测量错误

    //开通知
    int STATE_NOTIFICATION = 0x115;





    /**
     * Intent Action
     */
    String ACTION_GATT_CONNECTING = "com.zallanor.bluetooth.le.ACTION_GATT_CONNECTING";
    /**
     * These action names all begin with com.zallanor.bluetooth.le., so an intent filter has to
     * list each full string; BLE_RETRY_CONNECTING further down has no such prefix.
     */
    String ACTION_GATT_CONNECTED = "com.zallanor.bluetooth.le.ACTION_GATT_CONNECTED";
    String ACTION_GATT_DISCONNECTED = "com.zallanor.bluetooth.le.ACTION_GATT_DISCONNECTED";
    String ACTION_GATT_SERVICES_DISCOVERED = "com.zallanor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    String ACTION_DATA_AVAILABLE = "com.zallanor.bluetooth.le.ACTION_DATA_AVAILABLE";
    String ACTION_EXTRA_DATA = "com.zallanor.bluetooth.le.EXTRA_DATA";

    //功率
    String POWER_DATA = "com.zallanor.bluetooth.le.POWER_DATA";
    //测量错误
    String BLE_MEASURE_ERROR = "com.zallanor.bluetooth.le.BLE_MEASURE_ERROR";

    //UNIT
    String ACTION_UNIT_SWITCH = "com.zallanor.bluetooth.le.ACTION_UNIT_SWITCH";

    String BLE_COUNTDOWN_ONE_HOUR = "com.zallanor.bluetooth.le.BLE_COUNTDOWN_ONE_HOUR";

    String BLE_UNBIND_SUCCESS_FAIL = "com.zallanor.bluetooth.le.BLE_UNBIND_SUCCESS_FAIL";

    String BLE_RETRY_CONNECTING = "BLE_RETRY_CONNECTING";

    /**
     * 设备的信息.
     */
    String BLE_DEVICE_INFO = "com.zallanor.bluetooth.le.BLE_DEVICE_INFO";

    String DEVICE_INFO_DATA = "com.zallanor.bluetooth.le.DEVICE_INFO";   //设备信息.
    // 退出成功
    String ACTION_EXIT_SUCCESS = "com.zallanor.bluetooth.le.ACTION_EXIT_SUCCESS";
    // 登录成功
    String ACTION_LOGIN_SUCCESS = "com.zallanor.bluetooth.le.ACTION_LOGIN_SUCCESS";
    //写数据成功
    String ACTION_WRITE_DATA_SUCCESS = "com.zallanor.bluetooth.le.ACTION_WRITE_DATA_SUCCESS";
    //写数据失败
    String ACTION_WRITE_DATA_FAILURE = "com.zallanor.bluetooth.le.ACTION_WRITE_DATA_FAILURE";

    //桌面小部件点击
    String APP_WIDGET_CLICK_ACTION = "com.zallanor.action.APP_WIDGET_CLICK_ACTION";


    /**
     * These are Chinese display texts for finger blood and for high, plain and low blood glucose,
     * so any comparison against them depends on the exact characters.
     */
    String BLOOD_FIGURE_NAME = "指血";
    String BLOOD_GLUCOSE_HIGN = "高血糖";
    String BLOOD_GLUCOSE_NAME = "血糖";
    String BLOOD_GLUCOSE_LOW = "低血糖";

    //错误发生时间
    String ERROR_TIME_MILLS = "ERROR_TIME_MILLS";
    //Error
    String ERROR_TEMPERATURE_VALUE = "ERROR_TEMPERATURE_VALUE";
    String ERROR_STATUS_VALUE = "ERROR_STATUS_VALUE";
    String ERROR_CURRENT_WARNING_VALUE = "ERROR_CURRENT_WARNING_VALUE";
    String ERROR_TEMPERATURE_WARNING_VALUE = "ERROR_TEMPERATURE_WARNING_VALUE";
    String ERROR_GLUCOSE_WARNING_VALUE = "ERROR_GLUCOSE_WARNING_VALUE";

    /**
     * 实时监测桌面小部件
     */
     String REAL_TIME_ACTION = "com.zallanor.sibionicscgm.receiver.RealtimeMonitoringBloodGlucoseAppWidget"; //Receiver类路径
     /**
      * REAL_TIME_ACTION writes this package out in full instead of building on REAL_TIME_PKG, so
      * renaming the package means changing both strings.
      */
     String REAL_TIME_PKG = "com.zallanor.sibionicscgm.receiver";

}
