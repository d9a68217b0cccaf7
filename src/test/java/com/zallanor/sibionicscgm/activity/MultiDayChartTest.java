/*
 * Opens MultiDayGlucoseLineChartActivity under Robolectric once per mode, passed as the
 * "PARAM_MULTI_LINE" extra, and checks the title and chart data against values computed by
 * GlucoseDays' static helpers. open builds and sets up the activity, and waitForData polls until
 * its LineChart holds at least one data set. The empty-state prompt is checked before GlucoseDays
 * is constructed, and every later expectation is read after that construction. tearDown closes the
 * DBManager database after each test.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.zallanor.sibionicscgm.GlucoseDays;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.UiSteps;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import static com.zallanor.sibionicscgm.GlucoseDays.DAYS;
import static com.zallanor.sibionicscgm.GlucoseDays.medians;
import static com.zallanor.sibionicscgm.GlucoseDays.smoothed;
import static com.zallanor.sibionicscgm.GlucoseDays.value;
import static com.zallanor.sibionicscgm.GlucoseDays.waitFor;
import static org.junit.Assert.assertEquals;

// D4: the full-screen multi-day chart in each mode its callers send: 0 overlay, 1 AGP (smoothed
// percentiles), 2/3/4 breakfast/lunch/dinner, 5 night.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiDayChartTest {

    @After
    public void tearDown() {
        // DBManager is reached through getInstance, so its database is shared across tests; it is
        // closed after each one.
        DBManager.getInstance().closeDB();
    }

    @Test
    public void eachModeChartsItsWindowOfEveryDay() {
        // no day stored yet: the day trend says so
        open(0);
        waitFor(() -> "暂无数据".equals(UiSteps.prompt()));
        // Constructed only after the empty-state check has passed, which needs no data on screen;
        // DAYS, value, medians and smoothed then give the expected numbers.
        new GlucoseDays();
        // mode, title, data sets, points per set, first slot of the window
        int[][] modes = {{0, R.string.moreDayData, DAYS, 288, 0}, {2, R.string.breakfast, DAYS, 48, 72},
                {3, R.string.lunch, DAYS, 60, 120}, {4, R.string.dinner, DAYS, 60, 180}, {5, R.string.multiplyNightMode, DAYS, 120, 240}};
        for (int[] m : modes) {
            MultiDayGlucoseLineChartActivity chart = open(m[0]);
            LineData data = waitForData(chart);
            assertEquals(chart.getString(m[1]), ((TextView) chart.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(m[2], data.getDataSetCount());
            assertEquals(m[3], data.getDataSetByIndex(0).getEntryCount());
            // Entry 7 of the second data set must equal value(2, start + 7) exactly. For
            // breakfast, whose window starts at slot 72, that is value(2, 79); for night it is
            // value(2, 247).
            assertEquals(value(2, m[4] + 7), data.getDataSetByIndex(1).getEntryForIndex(7).getY(), 0);
        }

        // The AGP mode is kept out of the table because it has a different shape: 5 data sets,
        // where set index 2 holds the smoothed median for all 288 slots.
        LineData agp = waitForData(open(1));
        assertEquals(5, agp.getDataSetCount());
        float[] median = medians();
        for (int s = 0; s < 288; s++) {
            float smooth = smoothed(median, s);
            // A 1e-4 tolerance absorbs float rounding between the test's smoothing and the
            // chart's.
            assertEquals(smooth, agp.getDataSetByIndex(2).getEntryForIndex(s).getY(), 1e-4);
        }
    }

    private static MultiDayGlucoseLineChartActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiDayGlucoseLineChartActivity.class);
        intent.putExtra("PARAM_MULTI_LINE", mode);
        // setup() runs the activity through create, start and resume, so its views exist before
        // the test looks them up.
        return Robolectric.buildActivity(MultiDayGlucoseLineChartActivity.class, intent).setup().get();
    }

    private static LineData waitForData(MultiDayGlucoseLineChartActivity activity) {
        LineChart chart = activity.findViewById(R.id.char_multi_day);
        // The chart can be filled after setup returns, so the test polls until it is non-null and
        // has at least one set.
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() > 0);
        return chart.getData();
    }
}
