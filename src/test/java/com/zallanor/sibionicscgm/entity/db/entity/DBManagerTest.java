/*
 * Checks DBManager queries against a small set of hand-built rows. Glucose rows have known values,
 * times and sensor names. The expected numbers show which rows each query counts: warm-up rows
 * (PmId below 60) and values outside 2.2 to 25 are left out of the statistics, but the per-day
 * list and the count keep them. Event, device and alarm tests cover ordering, lookups by exact
 * value, upload flags and the drop-and-create-again cycle. setUp and tearDown open and close the
 * shared database around each test.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /**
     * One hour in milliseconds; the L keeps the product in long arithmetic.
     */
    private static final long HOUR = 3600 * 1000L;
    private DBManager db;
    /**
     * Local midnight at the start of 2024-03-10. Every reading time is an offset from it.
     */
    private long day1;

    @Before
    public void setUp() {
        // The app's start-up path; tables come from the helper's onCreate on this fresh install.
        Tools.setConfigInfo(RuntimeEnvironment.getApplication(), false, false);
        db = DBManager.getInstance();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 10);
        day1 = c.getTimeInMillis();
    }

    @After
    public void tearDown() {
        db.closeDB();
    }

    /**
     * The right index is the PmId as text, matching the way the app stores rows.
     */
    private void glucose(String name, long pmId, long time, float value) {
        BloodGlucoseEntity e = BloodGlucoseEntity.getInstance();
        e.setBleName(name);
        e.setPmId(pmId);
        e.setRightIndex(String.valueOf(pmId));
        e.setProcessedTimeMills(time);
        e.setGlucoseValue(value);
        assertTrue(db.insertGlucose(e) > 0);
    }

    private static List<Float> values(List<BloodGlucoseEntity> list) {
        List<Float> v = new ArrayList<>();
        for (BloodGlucoseEntity e : list) v.add(e.getGlucoseValue());
        return v;
    }

    @Test
    public void glucoseQueries() {
        long day2 = day1 + 24 * HOUR;
        glucose("AAAA", 30, day1 + 7 * HOUR, 6f);      // warm-up row: PmId < 60
        glucose("AAAA", 60, day1 + 8 * HOUR, 5f);
        glucose("AAAA", 61, day1 + 12 * HOUR, 9f);
        glucose("AAAA", 62, day1 + 20 * HOUR, 12f);
        glucose("AAAA", 63, day2 + 8 * HOUR, 3f);
        glucose("AAAA", 64, day2 + 12 * HOUR, 7f);
        glucose("AAAA", 65, day2 + 13 * HOUR, 30f);    // outside 2.2..25
        glucose("BBBB", 60, day1 + 8 * HOUR, 20f);     // other sensor

        // The count includes the warm-up row and the out-of-range row, but not the other sensor's
        // row.
        assertEquals(7, db.countGlucoseByName("AAAA"));
        assertEquals(65, db.queryLastGlucoseData("AAAA").getPmId());
        // The first reading is 5 rather than 6: the warm-up row at PmId 30 is skipped when true is
        // passed.
        assertEquals(5f, db.queryFirstGlucoseData("AAAA", true).getGlucoseValue(), 0);
        // The 07:00 warm-up reading of 6 is missing from day 1. Day 2 still lists 30, so the
        // per-day query does no range filtering.
        assertEquals(Arrays.asList(5f, 9f, 12f), values(db.queryGlucoseByDay("AAAA", day1)));
        assertEquals(Arrays.asList(3f, 7f, 30f), values(db.queryGlucoseByDay("AAAA", day2)));
        // Only the 12:00 reading of 9 on day 1 falls in the lunch window.
        assertEquals(Arrays.asList(9f), values(db.queryGlucoseByMeal("AAAA", DBManager.LifeStyle.LUNCH, day1)));

        // Dates come back ascending, one per day that has readings.
        List<QDate> dates = db.queryAllDate("AAAA");
        assertEquals(2, dates.size());
        assertEquals("2024-03-10", dates.get(0).getDate());
        assertEquals("2024-03-11", dates.get(1).getDate());

        // AGP groups by time of day across both days: 08:00 {5, 3}, 12:00 {9, 7}, 20:00 {12}.
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        List<List<AGPData>> agp = db.queryAGPValue("AAAA");
        assertEquals(3, agp.size());
        // Expected sums per time of day: 5 + 3 = 8, 9 + 7 = 16 and 12.
        float[] sums = {8f, 16f, 12f};
        for (int i = 0; i < 3; i++) {
            float sum = 0;
            for (AGPData d : agp.get(i)) sum += d.getGlucoseValue();
            assertEquals(sums[i], sum, 1e-4);
            // Each group is labelled with its HH:mm time, which is 08:00, 12:00 and 20:00 in that
            // order.
            assertEquals(hm.format(day1 + new long[]{8, 12, 20}[i] * HOUR), agp.get(i).get(0).getDate());
        }

        // Valid readings 5, 9, 12, 3, 7: one above 10, one below 4.
        assertEquals(0.6, db.getReachRate(10f, 4f, "AAAA"), 1e-6);
        assertEquals(0.2, db.getGreaterRate(10f, "AAAA"), 1e-6);
        assertEquals(0.2, db.getLowerRate(4f, "AAAA"), 1e-6);
        // Mean of the valid readings: (5 + 9 + 12 + 3 + 7) / 5 = 36 / 5 = 7.2.
        assertEquals(7.2f, db.getMBG("AAAA"), 1e-4);
        // Day 1 mean: (5 + 9 + 12) / 3 = 26 / 3.
        assertEquals(26f / 3, db.getDayMBG("AAAA", day1), 1e-4);
        // Over both days the maximum is 12, not 30, because out-of-range values are skipped; the
        // minimum is 3.
        float[] maxMin = db.getMaxMinValue("AAAA", day1, day2 + 24 * HOUR);
        assertEquals(12f, maxMin[0], 1e-4);
        assertEquals(3f, maxMin[1], 1e-4);
        // 06:01-08:00 includes 08:00:00 exactly.
        assertEquals(5f, db.getMbgByMealTypeForDay("AAAA", false, DBManager.MealType.BEFORE_BREAKFAST, day1), 1e-4);
        // {max, min, avg, count} over 08:00 and 12:00 of both days.
        float[] index = db.getGlucoseIndex("AAAA", "08:00", "12:01");
        // From 5, 9, 3 and 7: maximum 9, minimum 3, mean 24 / 4 = 6, and 4 readings.
        assertEquals(9f, index[0], 1e-4);
        assertEquals(3f, index[1], 1e-4);
        assertEquals(6f, index[2], 1e-4);
        assertEquals(4f, index[3], 1e-4);

        // Bedtime runs 22:01-03:00 across midnight: every reading counts alike, and an empty half adds nothing.
        glucose("CCCC", 60, day1 + 22 * HOUR + HOUR / 2, 6f);
        glucose("CCCC", 61, day1 + 23 * HOUR + HOUR / 2, 8f);
        // Readings at 22:30 and 23:30 give maximum 8, minimum 6, mean 7 and a count of 2.
        assertArrayEquals(new float[]{8f, 6f, 7f, 2f}, db.getGlucoseIndexByMealType("CCCC", DBManager.MealType.BEFORE_SLEEP), 1e-4f);
        glucose("CCCC", 62, day2 + HOUR, 13f);
        // Adding 13 at 01:00 the next day gives maximum 13, minimum 6, mean (6 + 8 + 13) / 3 = 9
        // and a count of 3.
        assertArrayEquals(new float[]{13f, 6f, 9f, 3f}, db.getGlucoseIndexByMealType("CCCC", DBManager.MealType.BEFORE_SLEEP), 1e-4f);
        glucose("DDDD", 60, day2 + HOUR, 5f);
        // A sensor with only an after-midnight reading gets that value as maximum, minimum and
        // mean, with a count of 1.
        assertArrayEquals(new float[]{5f, 5f, 5f, 1f}, db.getGlucoseIndexByMealType("DDDD", DBManager.MealType.BEFORE_SLEEP), 1e-4f);
    }

    private RecordEventEntity event(String name, String start, float usage, int pmId) {
        RecordEventEntity e = new RecordEventEntity();
        e.setName(name);
        e.setStartTime(start);
        e.setUsage(usage);
        // The glucose left index holds the PmId of the reading that the event refers to.
        e.setGlucoseLeftIndex(pmId);
        assertTrue(db.insertOneEventRecordData(e) > 0);
        return e;
    }

    @Test
    public void eventsByNameAndDate() {
        event("饮食", "2024-03-10 08:00", 1f, 0);
        event("饮食", "2024-03-11 12:30", 2f, 0);
        event("运动", "2024-03-10 18:00", 30f, 0);
        event("指血校准", "2024-03-10 08:00", 6.2f, 60);
        glucose("AAAA", 60, day1 + 8 * HOUR, 5f);

        List<RecordEventEntity> meals = db.queryRecordDataByName("饮食");
        assertEquals(2, meals.size());
        // Results by name come newest first, so the reading from 03-11 leads.
        assertEquals("2024-03-11 12:30", meals.get(0).getStartTime());
        // With a name, only the 03-10 meal lies between 00:00 and 23:59.
        assertEquals(1, db.queryRecordData("饮食", "2024-03-10 00:00", "2024-03-10 23:59").size());
        // Without a name, every event on 03-10 counts: the meal, the exercise and the calibration.
        assertEquals(3, db.queryRecordData("2024-03-10 00:00", "2024-03-10 23:59").size());
        assertEquals(30f, db.queryRecordDataByDate("运动", "2024-03-10 18:00").getUsage(), 0);
        // The date lookup needs an exact start-time match and returns null when none exists.
        assertNull(db.queryRecordDataByDate("运动", "2024-03-11 18:00"));
        // The calibration is returned as most recent; it was inserted last, though its start time
        // equals that of the first meal.
        assertEquals("指血校准", db.queryRecentlyOneEventRecordData().getName());
        // A newly inserted event reads as upload -1.
        assertEquals(-1, db.queryUnUploadRecordEvent(1).getUpload());

        // A calibration writes its negated value into the glucose row with the same PmId.
        assertNull(db.queryUnUploadRecordEvent(0));
        db.updateFingerAndBlood("AAAA");
        // After the update, the glucose row with PmId 60 holds -6.2, the calibration value
        // negated.
        assertEquals(-6.2f, db.queryGlucoseData("AAAA", 60).getGlucoseCheckValue(), 1e-4);
        assertEquals("指血校准", db.queryUnUploadRecordEvent(0).getName());
    }

    private DeviceEntity device(String name) {
        DeviceEntity d = new DeviceEntity();
        d.setName(name);
        // Upload -1 marks a device that is not yet bound.
        d.setUpload(-1);
        db.insertOrReplaceOneDeviceData(d);
        return d;
    }

    @Test
    public void devicesAndAlarms() {
        device("AB12");
        DeviceEntity second = device("CD34");
        // Every stored sensor counts as a duplicate, not just the first one.
        assertTrue(db.isExistBleDevice("AB12"));
        assertTrue(db.isExistBleDevice("CD34"));
        assertFalse(db.isExistBleDevice("EF56"));
        // The device list is newest first, so CD34 leads.
        assertEquals("CD34", db.queryAllDeviceInfo().get(0).getName());

        assertFalse(db.isDeviceBind("CD34"));
        second.setUpload(1);
        db.updateOneDeviceData(second);
        // Setting the device's upload to 1 and saving it makes it count as bound.
        assertTrue(db.isDeviceBind("CD34"));
        db.deleteOneDeviceData(second);
        assertNull(db.queryDevice("CD34"));
        // Deleting CD34 leaves only AB12.
        assertEquals(1, db.queryAllDeviceInfo().size());

        // This inserts two alarms of type 1 with value 15.5 and one of type 2.
        for (int type : new int[]{1, 2, 1}) {
            AlarmEntity a = AlarmEntity.getInstance();
            a.setAlarmName(type == 2 ? "其他" : "血糖");
            a.setGlucoseValue(type == 2 ? 0f : 15.5f);
            a.setErrType(type);
            db.insertAlarmEvent(a);
        }
        // Only the two type-1 alarms are returned as glucose alarms.
        assertEquals(2, db.queryAllGlucoseAlarmEvent().size());
        assertEquals(15.5f, db.queryAllGlucoseAlarmEventByType(1).get(0).getGlucoseValue(), 0);
        // The by-type query finds nothing for type 2, although one such alarm was inserted.
        assertEquals(0, db.queryAllGlucoseAlarmEventByType(2).size());

        // Logout drops the tables; the next createAllTable builds them again, empty.
        db.dropAllTables();
        db.createAllTable();
        // After the tables are created again they hold no device rows.
        assertEquals(0, db.queryAllDeviceInfo().size());
    }
}
