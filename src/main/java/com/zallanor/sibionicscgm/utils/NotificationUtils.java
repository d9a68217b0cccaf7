/*
 * Creates a notification channel and group from a ChannelBuilder's settings and posts
 * high-priority notifications to that channel. Calls must come in order: construct with a builder,
 * then call init to record the channel id, then call notifyHeadUp as often as needed. On Android
 * 8.0 and later, init also creates the group and the channel. cancelAll clears every notification
 * this app has posted.
 */
package com.zallanor.sibionicscgm.utils;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 通知：按 ChannelBuilder 的设置建渠道与群组（Android 8.0 起），再发出悬浮通知
 */
public class NotificationUtils {
    private final Context context;
    private final NotificationManager manager;
    private final ChannelBuilder builder;
    /**
     * Set only by init. Until then, notifications are built with a null channel id.
     */
    private String channelId;

    public NotificationUtils(Context context, ChannelBuilder builder) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.builder = builder;
    }

    /**
     * 建（或更新）群组和渠道，之后的通知都发到这个渠道
     */
    public void init(String channelId, String channelName, String groupId, String groupName) {
        this.channelId = channelId;
        // Below Android 8.0 there are no channels, so only the id is stored and the builder's
        // settings go unused. On those versions, sound, vibration and lights come from
        // notifyHeadUp's flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
            NotificationChannel channel = new NotificationChannel(channelId, channelName, builder.importance);
            channel.setGroup(groupId);
            // The description is the builder's channelName, while the visible name is the
            // channelName argument.
            channel.setDescription(builder.channelName);
            channel.setBypassDnd(builder.byPassDnd);
            channel.setLightColor(builder.lightColor);
            channel.setShowBadge(builder.showBadge);
            channel.enableLights(builder.enableLight);
            channel.enableVibration(builder.enableVibrate);
            // Sound is kept only when the builder enabled it. With the builder's default of false,
            // the channel has no sound.
            if (!builder.enableSound) {
                channel.setSound(null, null);
            }
            // The builder's default visibility, 0, is Notification.VISIBILITY_PRIVATE.
            channel.setLockscreenVisibility(builder.visibility);
            // For an id that already exists, mainly the name and description are updated. Changing
            // settings such as importance or sound therefore needs a new channel id.
            manager.createNotificationChannel(channel);
        }
    }

    public void notifyHeadUp(int id, PendingIntent intent, int smallIcon, int largeIcon, String ticker, String subText,
                             String title, String content, boolean sound, boolean vibrate, boolean lights) {
        // On Android 8.0 and later the channel decides sound, vibration and importance. The
        // priority and defaults set below take effect only on older versions.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(intent)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setTicker(ticker)
                .setSubText(subText)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setDefaults((sound ? NotificationCompat.DEFAULT_SOUND : 0) | (vibrate ? NotificationCompat.DEFAULT_VIBRATE : 0)
                        | (lights ? NotificationCompat.DEFAULT_LIGHTS : 0));
        // Posting again with the same id replaces the earlier notification, and auto-cancel
        // removes it when it is tapped.
        manager.notify(id, notification.build());
    }

    public void cancelAll() {
        manager.cancelAll();
    }

    /**
     * 渠道设置；渠道与群组的 id 由 init 给出
     */
    public static class ChannelBuilder {
        /**
         * Importance is fixed at construction. Every other setting stays false or 0 until its
         * setter is called.
         */
        private final int importance;
        private String channelName;
        private boolean byPassDnd;
        private int lightColor;
        private boolean showBadge;
        private boolean enableLight;
        private boolean enableSound;
        private boolean enableVibrate;
        private int visibility;

        /**
         * channelName is later used by init as the channel's description.
         */
        public ChannelBuilder(String groupId, String channelId, String channelName, int importance) {
            this.channelName = channelName;
            this.importance = importance;
        }

        // 渠道说明
        public ChannelBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public ChannelBuilder setByPassDnd(boolean byPassDnd) {
            this.byPassDnd = byPassDnd;
            return this;
        }

        public ChannelBuilder setLightColor(int lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        public ChannelBuilder setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public ChannelBuilder setEnableLight(boolean enableLight) {
            this.enableLight = enableLight;
            return this;
        }

        public ChannelBuilder setEnableSound(boolean enableSound) {
            this.enableSound = enableSound;
            return this;
        }

        public ChannelBuilder setEnableVibrate(boolean enableVibrate) {
            this.enableVibrate = enableVibrate;
            return this;
        }

        public ChannelBuilder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }
    }
}
