/*
 * Adjusts an activity window's status bar. One method makes the bar a translucent black overlay
 * with content laid out beneath it, then pads a chosen view down by the bar's height. The other
 * switches the bar's icons and text between dark and light. Both read the decor view's current
 * system UI flags and combine with them, so other flags already set stay in place.
 */
package com.zallanor.sibionicscgm.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏：透明沉浸、浅色状态栏（深色图标）
 */
public class StatusBarUtil {

    //状态栏透明（statusBarAlpha 为黑色遮罩的透明度 0~255），内容铺到状态栏下，needOffsetView 下移一个状态栏高度
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        // Alpha 0 gives a fully transparent bar and 255 solid black; for example, 64 gives a light
        // dark tint.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        View decorView = window.getDecorView();
        // The flags are ORed into the existing ones. LAYOUT_FULLSCREEN lets content draw under the
        // status bar, and LAYOUT_STABLE keeps the insets steady while bars show and hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The height is looked up from the system dimen; if it is not found, the height is 0
            // and the padding stays the same.
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The height is added to the current top padding rather than replacing it, so calling
            // this twice on one view moves it down twice.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }

    //dark 为 true 时状态栏图标与文字为深色（6.0 起）
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older versions return without changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; all other visibility flags are kept.
        decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
