/*
 * Static getters that read device facts from android.os.Build, Locale and the display metrics,
 * each returning a String. A separate method lets an activity draw into the display cutout. Apart
 * from that method, none of them keeps state or changes anything, so they can be called in any
 * order.
 */
package com.zallanor.sibionicscgm.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

//手机信息
public class PhoneUtils {

    //手机品牌
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    //CPU 架构
    public static String getCPUABI() {
        // SUPPORTED_ABIS is ordered by preference, so element 0 is the ABI the device prefers
        // most.
        return Build.SUPPORTED_ABIS[0];
    }

    //分辨率，宽*高
    public static String getMetricDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Values come from the current resources' metrics, so they follow the current orientation.
        // For example, a 1080 by 2340 screen held upright gives "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    //系统语言
    public static String getSystemLanguage() {
        // Only the language code is returned, with no country, so a zh-CN locale yields "zh".
        return Locale.getDefault().getLanguage();
    }

    //制造厂商
    public static String getManufacture() {
        return Build.MANUFACTURER;
    }

    //手机型号
    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getSdkVersion() {
        // SDK_INT is an integer API level, turned into its decimal string, for example "33".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    //rom 版本
    public static String getSwRomVersion() {
        return Build.DISPLAY;
    }

    //系统版本号
    public static String getSwVersion() {
        return Build.VERSION.RELEASE;
    }

    //刘海屏：内容延伸到短边的挖孔区域
    public static void compatibleShotEdgesScreen(Activity activity) {
        // layoutInDisplayCutoutMode exists only from API 28 (P), so on older versions the window
        // is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The attributes must be set back on the window for the changed cutout mode to take
            // effect.
            activity.getWindow().setAttributes(lp);
        }
    }
}
