/*
 * Builds the foreground-service notification that shows the latest glucose reading in a custom
 * RemoteViews layout, plus a plain placeholder notification for putting a service in the
 * foreground. startForegroundNotification fetches the newest stored reading for the bound device
 * from DBManager. updateWidget then turns that reading into a countdown, a value with a trend
 * arrow, an out-of-range label or the placeholder view. Both paths post with the same notification
 * id, so each call replaces the previous notification. The RemoteViews and ComponentName are
 * static fields shared across calls.
 */
package com.zallanor.sibionicscgm.utils.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;

public class NotificationUtil {

    /**
     * A fresh view is built for each update. Views a branch does not set show the layout's
     * default content; the countdown branch, for example, leaves tv_conclusion unset.
     */
    private static RemoteViews mRemoteViews;
    /**
     * Built once from the first context passed in and kept for the life of the process.
     */
    private static ComponentName mComponentName;

    /**
     * Lazily creates the shared view from the given context's package; it must run before any
     * method that writes to mRemoteViews, such as defaultView.
     */
    private static void checkNotNull(Context context){
        if (mRemoteViews == null){
            mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.realtime_monitoring_blood_glucose_app_widget);
        }
        if (mComponentName == null){
            mComponentName = new ComponentName(context, NotificationUtil.class);
        }
    }

    /**
     * Placeholder state: dashes for the value and the conclusion, the current unit, and the flat
     * trend arrow from getArrowIcon(0).
     */
    private static void defaultView(){
        mRemoteViews.setTextViewText(R.id.tv_glucose_value, "--");
        mRemoteViews.setTextViewText(R.id.tv_glucose_unit, SettingManager.getInstance().getGlucoseUnit());
        mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.VISIBLE);
        mRemoteViews.setImageViewResource(R.id.ivDownOrUp, getArrowIcon(0));
        mRemoteViews.setTextViewText(R.id.tv_conclusion, "--");
        mRemoteViews.setTextViewText(R.id.tv_time,"更新时间");
    }

    /**
     * 点击通知时打开应用的PendingIntent
     */
    private static PendingIntent getActivityPendingIntent(Context context) {
        return buildActivityPendingIntent(context);
    }


    private static PendingIntent buildActivityPendingIntent(Context context) {
       // A tap opens the password login screen unless SettingManager reports a logged-in user, in
       // which case the main screen opens; the choice is made each time the intent is built.
       String activityName = "com.zallanor.sibionicscgm.activity.PwdLoginActivity";
        if (SettingManager.getInstance().getLoginStatus()){
            activityName = "com.zallanor.sibionicscgm.activity.MainActivity";
        }
        Intent notificationIntent = new Intent();
        notificationIntent.setComponent(new ComponentName(context, activityName));
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but refreshes its contents.
        return PendingIntent.getActivity(context, 0x115, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void startForegroud(Service service) {
        startForegroundNotification(service);
    }

    private static void startForegroundNotification(Service service) {
        String bleName = SettingManager.getInstance().getBleName();
        // An empty device name skips the database lookup entirely.
        if (!TextUtils.isEmpty(bleName)){
            // Null when no reading is stored; the notification then stays as it was.
            BloodGlucoseEntity lastData =  DBManager.getInstance().queryLastGlucoseData(bleName);
            if (lastData != null) {
                // Uses the same id as raisePriority, so the reading notification replaces the
                // placeholder one.
                service.startForeground(0x6f, updateWidget(service, lastData));
            }
        }

    }

    public static void raiseProcessPriority(Service service) {
        raisePriority(service);
    }

    /**
     * Posts a notification without reading data; tapping it opens the main screen directly,
     * whatever the login state.
     */
    private static void raisePriority(Service service) {

        Intent activityIntent = new Intent();

        activityIntent.setClassName(service,"com.zallanor.sibionicscgm.activity.MainActivity");

        PendingIntent activityPendingIntent = PendingIntent.getActivity(service, 0x115, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves its current importance unchanged,
            // so the HIGH level applies only when the channel is first created.
            NotificationChannel channel = new NotificationChannel("static", "Primary Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(service, channel.getId());
        }else {
            builder = new NotificationCompat.Builder(service);
        }
        builder.setContentIntent(activityPendingIntent)
                .setContentTitle("测试标题")
                .setContentText("测试内容")
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = builder.build();
        service.startForeground(0x6f, notification);

    }

    private static Notification updateWidget(Context context, BloodGlucoseEntity lastData) {
        if (null == lastData) {
            return null;
        }
        SettingManager instance = SettingManager.getInstance();
        // Dropping the old view makes checkNotNull build a fresh one, so values from the previous
        // reading never carry over.
        mRemoteViews = null;
        checkNotNull(context);
        String glucoseUnit = instance.getGlucoseUnit();
        float glucoseValue = lastData.getGlucoseValue();
        // A leftIndex under 60 shows a countdown with the arrow hidden: 45 gives 60 - 45 = 15,
        // shown with the minutes unit.
        if (lastData.getLeftIndex() < 60) {
            if (instance.isCGMMustRemove()) {
                defaultView();
            }else {
                mRemoteViews.setTextViewText(R.id.tv_glucose_value,"剩余" + (60 - lastData.getLeftIndex()));
                mRemoteViews.setTextViewText(R.id.tv_glucose_unit, "分钟");
                mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.GONE);
                mRemoteViews.setTextViewText(R.id.tv_time,"更新时间:\n" +  DateUtil.timestampToDateYYMMDD_HHMM(lastData.getProcessedTimeMills()));
            }
        }else {
            boolean cgmMustRemove = instance.isCGMMustRemove();
            boolean isCGMInvalid = instance.isCGMInvalid();
            // The reading is hidden while the last recorded error is under 30 minutes old: 30 * 60
            // * 1000 = 1,800,000 ms.
            boolean isErrLessThan30min = System.currentTimeMillis() - instance.getErrCurrentTimeMills() < ((long)30 * 60 * 1000);
            if (!cgmMustRemove && !isCGMInvalid && !isErrLessThan30min) {
                // The thresholds are checked against the stored value before any unit conversion,
                // whatever unit is displayed; below 2.2 or above 25, a text label replaces the
                // number.
                if (glucoseValue < 2.2) {
                    mRemoteViews.setTextViewText(R.id.tv_glucose_value, "低血糖");
                    mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.GONE);
                } else if (glucoseValue > 25) {
                    mRemoteViews.setTextViewText(R.id.tv_glucose_value, "高血糖");
                    mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.GONE);
                } else {
                    // Only the exact string "mmol/L" shows the stored value directly; any other
                    // unit passes it through Tools.mmol2mg first, and both paths format it with
                    // Tools.get1point.
                    mRemoteViews.setTextViewText(R.id.tv_glucose_value, glucoseUnit.equals("mmol/L") ? Tools.get1point(glucoseValue): Tools.get1point(Tools.mmol2mg(glucoseValue)));
                    mRemoteViews.setViewVisibility(R.id.ivDownOrUp, View.VISIBLE);
                    mRemoteViews.setImageViewResource(R.id.ivDownOrUp, NotificationUtil.getArrowIcon(lastData.getGlucoseTrend()));
                }
                mRemoteViews.setTextViewText(R.id.tv_glucose_unit, glucoseUnit);
                mRemoteViews.setTextViewText(R.id.tv_conclusion, Tools.getGlucoseConclusion(glucoseValue, lastData.getProcessedTimeMills()));

                 mRemoteViews.setTextViewText(R.id.tv_time, "更新时间:\n" + DateUtil.timestampToDate(lastData.getProcessedTimeMills(), "MM/dd HH:mm"));
            }else {
                defaultView();
            }
        }

        // Tapping llAppWidget and tapping the notification body open the same screen, chosen by
        // buildActivityPendingIntent.
        mRemoteViews.setOnClickPendingIntent(R.id.llAppWidget, getActivityPendingIntent(context));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //创建NotificationCompat.Builder对象
        NotificationCompat.Builder builder ;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("static", "Primary Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, channel.getId());
        }else {
            builder = new NotificationCompat.Builder(context);
        }

        // Title and text are set, but the custom content view set below takes their place in the
        // collapsed notification.
        builder.setContentIntent(getActivityPendingIntent(context))
                .setContentTitle("测试标题")
                .setContentText("测试内容")
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher);

        builder.setCustomContentView(mRemoteViews);

        builder.setContentIntent(getActivityPendingIntent(context));
        return builder.build();
    }


    /**
     * Maps trend 1, 0, -1 and -2 to the up-right, right, down-right and down arrows; any other
     * value, such as 2, falls through to the default straight-up arrow.
     */
    private static int getArrowIcon(int trend){
        int arrowIcon = R.mipmap.arrow_single_up;
        switch (trend){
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
            default:
                break;
        }
        return arrowIcon;
    }


}
