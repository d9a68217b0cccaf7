package com.zallanor.sibionicscgm;

import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

// Six full days of a sensor's rows stored as the monitor stores them: one a minute from index 1,
// every 5th indexed (RIGHT_INDEX), the warm-up hour before the first day; a meal and sport each day.
public final class GlucoseDays {
    public static final String BLE = "BG-TEST";
    public static final int DAYS = 6;
    public static final long DAY = 24 * 3600 * 1000L;
    /** Midnight of day 1; indexed readings fall on minute 1, 6, ... 1436 of each day. */
    public final long day1;

    public GlucoseDays() {
        SettingManager s = SettingManager.getInstance();
        s.setAgreePrivacy(true);
        s.setAgreeSelfTest(true);
        s.setLoginStatus(true);
        s.setBleName(BLE);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MAY, 6);
        day1 = c.getTimeInMillis();
        long first = day1 + 60_000L - 59 * 60_000L;
        DBManager db = DBManager.getInstance();
        db.getDaoSession().runInTx(() -> {
            for (int i = 1; i <= 59 + DAYS * 1440 - 2; i++) {
                long t = first + (i - 1) * 60_000L;
                BloodGlucoseEntity e = BloodGlucoseEntity.getInstance();
                e.setBleName(BLE);
                e.setPmId(i);
                e.setLeftIndex(i);
                e.setRightIndex(String.valueOf(i % 5 == 0 ? i / 5 : 0));
                e.setProcessedTimeMills(t);
                e.setTimeMillis(t);
                e.setGlucoseValue(t < day1 ? 6f : value((int) ((t - day1) / DAY) + 1, (int) ((t - day1) % DAY / 300_000L)));
                e.setUpload(-1);
                e.setFingerStickFlag(-1);
                db.insertGlucose(e);
            }
            for (int d = 1; d <= DAYS; d++) {
                event("进餐", day1 + (d - 1) * DAY + 7 * 3600_000L + 30 * 60_000L);
                event("运动", day1 + (d - 1) * DAY + 18 * 3600_000L);
            }
        });
    }

    private static void event(String name, long t) {
        RecordEventEntity e = new RecordEventEntity();
        e.setName(name);
        e.setStartTime(DateUtil.timestampToDateYYMMDD_HHMM(t));
        e.setStartTimeMills(t);
        e.setUsage(1);
        DBManager.getInstance().insertOneEventRecordData(e);
    }

    /** mmol/L of day d (1..6) in 5-minute slot s (0..287): a short low every 6 h, else a rising saw. */
    public static float value(int d, int s) {
        float v = s % 72 < 3 ? 3.0f + 0.1f * d : 4.0f + (s % 48) * 0.2f + 0.3f * d;
        return Math.round(v * 10) / 10f;
    }

    /** Per 5-minute slot, the median of the days' readings. */
    public static float[] medians() {
        float[] median = new float[288];
        for (int s = 0; s < 288; s++) {
            float[] v = new float[DAYS];
            for (int d = 1; d <= DAYS; d++) v[d - 1] = value(d, s);
            Arrays.sort(v);
            median[s] = (v[2] + v[3]) / 2;
        }
        return median;
    }

    /** A slot's mean with two neighbours on each side, around midnight. */
    public static float smoothed(float[] m, int s) {
        return (m[(s + 286) % 288] + m[(s + 287) % 288] + m[s] + m[(s + 1) % 288] + m[(s + 2) % 288]) / 5;
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // also runs what the screens post with a delay, and the next layout pass
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }
}
