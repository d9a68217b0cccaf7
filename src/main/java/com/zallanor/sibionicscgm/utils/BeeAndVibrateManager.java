/*
 * Plays the default alarm ringtone and a repeating vibration until cancelled, keeping one ringtone
 * and one vibrator in static fields across calls. Each play first stops the previous one and
 * resets a five-minute timeout on the caller's handler, so the alarm runs at most five minutes
 * after the latest call.
 */
package com.zallanor.sibionicscgm.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Vibrator;

/**
 * 报警提示音与振动，直到取消为止，最长 5 分钟(与报警对话框自动关闭同时)
 */
public class BeeAndVibrateManager {
    private static Ringtone ringtone;
    private static Vibrator vibrator;
    /**
     * One shared Runnable lets removeCallbacks find and drop the timeout posted by an earlier
     * call.
     */
    private static final Runnable cancelRunnable = BeeAndVibrateManager::cancelBeeAndVibrate;

    public static void playBeeAndVibrate(Context context, Handler handler) {
        cancelBeeAndVibrate();
        handler.removeCallbacks(cancelRunnable);
        // 1000 × 60 × 5 = 300000 ms, or five minutes.
        handler.postDelayed(cancelRunnable, 1000 * 60 * 5L);
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        if (ringtone != null) {
            ringtone.play();
        }
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is a 0 ms delay, 1000 ms on and 1000 ms off. Repeat index 0 loops it from
        // the start until cancel is called.
        vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
    }

    public static void cancelBeeAndVibrate() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}
