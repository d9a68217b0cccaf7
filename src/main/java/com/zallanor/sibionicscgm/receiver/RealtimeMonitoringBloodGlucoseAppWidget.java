/*
 * Renders the latest glucose reading on the home-screen widget and keeps it current from
 * broadcasts. A reading comes from the database on update, login or logout, or from a broadcast
 * carrying new data. That reading, the RemoteViews being built and the widget's ComponentName are
 * kept in static fields shared by every call. Each render starts a fresh RemoteViews, fills it
 * with either the reading or placeholders, attaches a click intent and pushes it to all instances
 * of this provider.
 */
package com.zallanor.sibionicscgm.receiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.activity.PwdLoginActivity;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.ActivityManager;
import com.zallanor.sibionicscgm.utils.Utils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

/**
 * 实现 桌面小部件（App Widget）
 * 实时显示血糖值
 */
public class RealtimeMonitoringBloodGlucoseAppWidget extends AppWidgetProvider {
    /**
     * Rebuilt for each render: callers null it, then checkNotNull creates a blank layout before
     * any setter runs.
     */
    private static RemoteViews mRemoteViews;
    /**
     * Targets every placed instance of this provider at once, so updates ignore the individual
     * appWidgetIds.
     */
    private static ComponentName mComponentName;
    /**
     * Last reading rendered, kept so a unit switch can redraw it without new data; null until the
     * first non-null render in this process.
     */
    private static BloodGlucoseEntity mBloodGlucoseEntity;

    @Override
    public void onUpdate( Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The passed appWidgetIds are not used; the refresh goes through the shared ComponentName
        // instead.
        initAppWidgets(context, appWidgetManager);
    }

    @Override
    public void onEnabled(Context context) {
        // onEnabled runs when the first instance is placed, so onReceive starts handling
        // broadcasts from then on.
        super.onEnabled(context);
        // 将"实时监测血糖"置为真
        SettingManager.getInstance().setRealtimeMonitorBloodGlucose(true);
    }

    @Override
    public void onDisabled(Context context) {
        // onDisabled runs when the last instance is removed, after which onReceive ignores all
        // broadcasts.
        super.onDisabled(context);
        // 将"实时监测血糖"置为假
        SettingManager.getInstance().setRealtimeMonitorBloodGlucose(false);
    }

    private void initAppWidgets(Context context, AppWidgetManager appWidgetManager) {
        // Nulling first makes checkNotNull build a blank layout, so no values from an earlier
        // render carry over.
        mRemoteViews = null;
        checkNotNull(context);
        String bleName = SettingManager.getInstance().getBleName();
        // With no device name stored, or no stored reading for that device, placeholders are shown
        // instead.
        if (!TextUtils.isEmpty(bleName)) {
            BloodGlucoseEntity bloodGlucoseEntity = DBManager.getInstance().queryLastGlucoseData(bleName);
            if (bloodGlucoseEntity != null) {
                updateWidget(context, bloodGlucoseEntity);
            } else {
                defaultView();
                mRemoteViews.setOnClickPendingIntent(R.id.llAppWidget, getActivityPendingIntent(context));
                appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
            }
        } else {
            defaultView();
            mRemoteViews.setOnClickPendingIntent(R.id.llAppWidget, getActivityPendingIntent(context));
            appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
        }
    }

    /**
     * Requires mRemoteViews to be non-null already; every caller runs checkNotNull before calling
     * this.
     */
    private static void defaultView() {
        mRemoteViews.setTextViewText(R.id.tv_glucose_value, "--");
        mRemoteViews.setTextViewText(R.id.tv_glucose_unit, SettingManager.getInstance().getGlucoseUnit());
        mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.VISIBLE);

        // Trend 0 selects the right-pointing arrow, so the placeholder state shows a flat trend
        // rather than hiding the icon.
        mRemoteViews.setImageViewResource(R.id.ivDownOrUp, getArrowIcon(0));
        mRemoteViews.setTextViewText(R.id.tv_conclusion, "--");
        mRemoteViews.setTextViewText(R.id.tv_time, "更新时间");
    }

    /**
     * Chooses the tap target: MainActivity when logged in; otherwise the activity that
     * ActivityManager reports as current, or PwdLoginActivity when it reports none.
     */
    private static PendingIntent getActivityPendingIntent(Context context) {
        Intent intent = new Intent();
        boolean loginStatus = SettingManager.getInstance().getLoginStatus();
        Activity currentActivity = ActivityManager.getInstance().currentActivity();
        String currentClassName = loginStatus ? MainActivity.class.getName() :
                currentActivity == null ? "com.zallanor.sibionicscgm.activity.PwdLoginActivity" : currentActivity.getComponentName().getClassName();
        Class currentClass = loginStatus ? MainActivity.class :
                currentActivity == null ? PwdLoginActivity.class : currentActivity.getClass();
        // From Android O the target is set as a ComponentName built from the class name; older
        // versions set the class directly. Both name the same activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName(context, currentClassName));
        } else {
            intent.setClass(context, currentClass);
        }
        // Request code 505 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // intent's extras on each render.
        return PendingIntent.getActivity(context, 505, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // 没有开启"实时监测血糖"时，跳过
        if (!SettingManager.getInstance().getRealtimeMonitorBloodGlucose()) {
            return;
        }
        String action = intent.getAction();
        // The connect, disconnect and click cases match their actions but do nothing.
        switch (action) {
            case "com.zallanor.bluetooth.le.ACTION_GATT_CONNECTED": // 设备已连接
                break;
            case "com.zallanor.bluetooth.le.ACTION_GATT_DISCONNECTED": // 设备已断开
                break;
            case "com.zallanor.action.APP_WIDGET_CLICK_ACTION": // 桌面小部件点击动作
                break;
            case "com.zallanor.bluetooth.le.ACTION_DATA_AVAILABLE": // 实时监测蓝牙数据更新
                BloodGlucoseEntity bloodGlucoseEntity = intent.getParcelableExtra("com.zallanor.bluetooth.le.ACTION_DATA_AVAILABLE");
                updateWidget(context, bloodGlucoseEntity);
                break;
            case "com.zallanor.bluetooth.le.ACTION_UNIT_SWITCH": // 血糖值单位切换动作
                // Redraws the cached reading so the unit label and value switch immediately; if
                // nothing was rendered yet, updateWidget returns without change.
                updateWidget(context, mBloodGlucoseEntity); // 更新单位切换
                break;
            case "com.zallanor.bluetooth.le.ACTION_LOGIN_SUCCESS": // 登录成功
            case "com.zallanor.bluetooth.le.ACTION_EXIT_SUCCESS": // 退出成功
                // Rereads the latest stored reading, or falls back to placeholders, so the widget
                // follows the new login state.
                initAppWidgets(context, AppWidgetManager.getInstance(context));
                break;
        }
    }

    public static void updateWidget(Context context, BloodGlucoseEntity bloodGlucoseEntity) {
        if (bloodGlucoseEntity == null)
            return;
        // Cached before rendering so later unit switches redraw this reading.
        mBloodGlucoseEntity = bloodGlucoseEntity;
        SettingManager sm = SettingManager.getInstance();
        mRemoteViews = null;
        checkNotNull(context);
        // 获取血糖单位
        String glucoseUnit = sm.getGlucoseUnit();
        float glucoseValue = bloodGlucoseEntity.getLeftIndex() < 0 ? bloodGlucoseEntity.getGlucoseValue() : bloodGlucoseEntity.getGlucoseValue();
        // For example leftIndex 45 gives "剩余15" with unit "分钟", and the trend arrow is hidden.
        if (bloodGlucoseEntity.getLeftIndex() < 60) { // 未满60时显示剩余分钟数
            boolean cgmMustRemove = sm.isCGMMustRemove();
            if (cgmMustRemove) {
                defaultView();
            } else {
                long time = 60L - bloodGlucoseEntity.getLeftIndex();
                mRemoteViews.setTextViewText(R.id.tv_glucose_value, "剩余" + time);
                mRemoteViews.setTextViewText(R.id.tv_glucose_unit, "分钟");
                mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.GONE);
                mRemoteViews.setTextViewText(R.id.tv_time, "更新时间:\n" + DateUtil.timestampToDateYYMMDD_HHMM(bloodGlucoseEntity.getProcessedTimeMills()));
            }
        } else {
            boolean cgmMustRemove = sm.isCGMMustRemove();
            boolean isCgmInvalid = sm.isCGMInvalid();
            long errCurrentTimeMills = sm.getErrCurrentTimeMills();
            // True when the stored error time is less than 1800000 ms (30 minutes) ago; while any
            // of these three flags holds, placeholders replace the reading.
            boolean isErrMills = System.currentTimeMillis() - errCurrentTimeMills < 1800000;
            if (cgmMustRemove || isCgmInvalid || isErrMills) {
                defaultView();
            } else {
                // 血糖值处理
                if (glucoseValue < 2.2) { // 太低
                    // The 2.2 and 25 limits are compared against the raw value before any unit
                    // conversion, so they apply in mmol/L whichever unit is shown.
                    mRemoteViews.setTextViewText(R.id.tv_glucose_value, context.getString(R.string.digital_low));
                    mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.GONE);
                } else if (glucoseValue > 25) { // 太高
                    mRemoteViews.setTextViewText(R.id.tv_glucose_value, context.getString(R.string.digital_high));
                    mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.GONE);
                } else {
                    // Any unit other than "mmol/L" shows the value converted with Tools.mmol2mg,
                    // formatted through Tools.get1point.
                    mRemoteViews.setTextViewText(R.id.tv_glucose_value, glucoseUnit.equals("mmol/L") ?
                            Tools.get1point(glucoseValue) : Tools.get1point(Tools.mmol2mg(glucoseValue)));
                    mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.VISIBLE);
                    mRemoteViews.setImageViewResource(R.id.ivDownOrUp, getArrowIcon(bloodGlucoseEntity.getGlucoseTrend()));
                }
                mRemoteViews.setTextViewText(R.id.tv_glucose_unit, glucoseUnit);
                // The conclusion gets the value in the displayed unit, matching the conversion
                // used for the number above.
                mRemoteViews.setTextViewText(R.id.tv_conclusion, Utils.getGlucoseConclusion(context, glucoseUnit.equals("mmol/L") ? glucoseValue : Tools.mmol2mg(glucoseValue), bloodGlucoseEntity.getProcessedTimeMills()));
                mRemoteViews.setTextViewText(R.id.tv_time, "更新时间:\n" + DateUtil.timestampToDate(bloodGlucoseEntity.getProcessedTimeMills(), "MM/dd HH:mm"));
            }
        }
        // Every branch, placeholder or reading, ends here, so each render refreshes the tap target
        // and pushes the view.
        mRemoteViews.setOnClickPendingIntent(R.id.llAppWidget, getActivityPendingIntent(context));
        AppWidgetManager.getInstance(context).updateAppWidget(mComponentName, mRemoteViews);
    }

    /**
     * Must run before any use of mRemoteViews or mComponentName. mComponentName is created once
     * and then reused; mRemoteViews is dropped before each update, so each update builds a new one.
     */
    private static void checkNotNull(Context context) {
        if (mRemoteViews == null) {
            mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.realtime_monitoring_blood_glucose_app_widget);
        }
        if (mComponentName == null) {
            mComponentName = new ComponentName(context, RealtimeMonitoringBloodGlucoseAppWidget.class);
        }
    }

    /**
     * Maps trend 1, 0, -1 and -2 to up-right, right, down-right and down; any other value, such as
     * 2, keeps the straight-up arrow.
     */
    private static int getArrowIcon(int trend) {
        int arrowIcon = R.mipmap.arrow_single_up;
        switch (trend) {
            case 1:
                arrowIcon = R.mipmap.arrow_single_upright;
                break;
            case 0:
                arrowIcon = R.mipmap.arrow_single_right;
                break;
            case -1:
                arrowIcon = R.mipmap.arrow_single_downright;
                break;
            case -2:
                arrowIcon = R.mipmap.arrow_single_down;
                break;
        }
        return arrowIcon;
    }
}
