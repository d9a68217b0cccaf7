/*
 * Sends error, debug and info messages to Android's Log under one fixed tag, so all of the app's
 * output can be filtered together.
 */
package com.zallanor.sibionicscgm.utils;

import android.util.Log;

/**
 * 统一的日志输出，TAG 固定。
 */
public class LogUtil {
    private static final String TAG = "SibionicsCGM";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
