package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;

import static com.zallanor.sibionicscgm.GlucoseDays.DAY;
import static com.zallanor.sibionicscgm.GlucoseDays.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

// D4: the full-screen curve as the Monitor tab opens it (6 h, then 24 h, 48 h, 7 d and all rows
// by its buttons) and as the day list opens it with one day.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurveFullScreenTest {
    private static final String BLE = "BG-NOW";
    private static final long STEP = 300_000L;

    @After
    public void tearDown() {
        DBManager.getInstance().closeDB();
    }

    @Test
    public void eachSpanChartsItsRows() throws InterruptedException {
        // the spans follow the clock's hour: don't start just before it turns
        long toNextHour = 3_600_000L - System.currentTimeMillis() % 3_600_000L;
        if (toNextHour < 60_000L) Thread.sleep(toNextHour + 1000);
        SettingManager.getInstance().setBleName(BLE);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long hour = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, 0);
        long midnight = c.getTimeInMillis();
        // indexed readings on minute 1 of each 5-minute slot over 8 days, the last at hour - 4 min
        int n = 8 * 288;
        long first = hour - n * STEP + 60_000L;
        DBManager db = DBManager.getInstance();
        db.getDaoSession().runInTx(() -> {
            for (int j = 0; j < n; j++) {
                BloodGlucoseEntity e = BloodGlucoseEntity.getInstance();
                e.setBleName(BLE);
                e.setPmId(60 + 5 * j);
                e.setRightIndex(String.valueOf(12 + j));
                e.setProcessedTimeMills(first + j * STEP);
                e.setTimeMillis(first + j * STEP);
                e.setGlucoseValue(4f + j % 60 * 0.1f);
                db.insertGlucose(e);
            }
        });

        // as the Monitor tab starts it: the last 6 hours; then each button's span
        CurveFullScreenActivity curve = Robolectric.buildActivity(CurveFullScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CurveFullScreenActivity.class)).setup().get();
        LineChart chart = curve.findViewById(R.id.char_view);
        int week = (int) ((hour - (midnight - 6 * DAY)) / STEP);
        // button, slots, readings, x of the first and last reading
        int[][] spans = {{R.id.rb_0, 72, 60, 0, 59}, {R.id.rb_1, 288, 276, 0, 275}, {R.id.rb_2, 576, 564, 0, 563},
                {R.id.rb_3, 2016, week, 0, week - 1}, {R.id.rb_4, n, n, 1, n}};
        for (int[] span : spans) {
            if (span[0] != R.id.rb_0) curve.findViewById(span[0]).performClick();
            waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() == 1
                    && chart.getData().getDataSetByIndex(0).getEntryCount() == span[1]);
            assertArrayEquals(new int[]{span[1], span[2], span[3], span[4]}, shown(chart));
        }

        // as the day list starts it: that day alone, titled with its date
        ArrayList<BloodGlucoseEntity> day = new ArrayList<>(db.queryGlucoseByDay(BLE, midnight - DAY));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurveFullScreenActivity.class)
                .putParcelableArrayListExtra("PARAM_SINGLE_LINE", day).putExtra("PARAM_SINGLE_LINE_TITLE", "yesterday");
        curve = Robolectric.buildActivity(CurveFullScreenActivity.class, intent).setup().get();
        LineChart single = curve.findViewById(R.id.char_view);
        waitFor(() -> single.getData() != null);
        assertArrayEquals(new int[]{288, 288, 0, 287}, shown(single));
        assertEquals(midnight - DAY + 60_000L, ((BloodGlucoseEntity) single.getData().getDataSetByIndex(0).getEntryForIndex(0).getData()).getProcessedTimeMills());
        assertEquals("yesterday", ((TextView) curve.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Entries, entries holding a reading, x of the first and last of these. */
    private static int[] shown(LineChart chart) {
        IDataSet<?> set = chart.getData().getDataSetByIndex(0);
        int readings = 0, first = -1, last = -1;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getData() == null) continue;
            readings++;
            if (first < 0) first = (int) e.getX();
            last = (int) e.getX();
        }
        return new int[]{set.getEntryCount(), readings, first, last};
    }
}
