package com.zallanor.sibionicscgm.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.zallanor.sibionicscgm.GlucoseDays;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.activity.MultiDayGlucoseLineChartActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static com.zallanor.sibionicscgm.GlucoseDays.DAYS;
import static com.zallanor.sibionicscgm.GlucoseDays.medians;
import static com.zallanor.sibionicscgm.GlucoseDays.value;
import static com.zallanor.sibionicscgm.GlucoseDays.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// D3: the Report tab: overlay of all days, mean glucose, time in range, estimated HbA1c and an AGP
// of plain slot percentiles.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    @After
    public void tearDown() {
        DBManager.getInstance().closeDB();
    }

    @Test
    public void reportShowsTheFiguresOfAllReadingsAndTheirAgp() {
        new GlucoseDays();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rbReport).performClick();
        ShadowLooper.idleMainLooper();

        LineChart multi = main.findViewById(R.id.lineChartMulti);
        LineChart agp = main.findViewById(R.id.lineChartAgp);
        waitFor(() -> multi.getData() != null && multi.getData().getDataSetCount() == DAYS
                && agp.getData() != null && agp.getData().getDataSetCount() == 5);
        double mbg = 0;
        int high = 0, low = 0;
        for (int d = 1; d <= DAYS; d++) {
            assertEquals(value(d, 100), multi.getData().getDataSetByIndex(d - 1).getEntryForIndex(100).getY(), 0);
            for (int s = 0; s < 288; s++) {
                mbg += value(d, s) / (288.0 * DAYS);
                if (value(d, s) > 10) high++;
                if (value(d, s) < 3.9) low++;
            }
        }
        int n = 288 * DAYS;
        assertEquals(mbg, number(main, R.id.tvAvgGlucose), 0.11);
        assertEquals(main.getString(mbg < 6.6 ? R.string.normalMBGLowCauseAnalysis : mbg < 10 ? R.string.normalMBGMiddleCauseAnalysis
                : R.string.normalMBGHighCauseAnalysis), text(main, R.id.tvMBGAnalysis));
        assertEquals(100.0 * (n - high - low) / n, number(main, R.id.tvTitle1), 0.06);
        assertEquals(100.0 * high / n, number(main, R.id.tvTitle2), 0.06);
        assertEquals(100.0 * low / n, number(main, R.id.tvTitle3), 0.06);
        double hbA1c = (mbg + 2.59) / 1.59;
        assertEquals(hbA1c, number(main, R.id.tvHbA1cValue), 0.06);
        assertEquals(main.getString(hbA1c < 6 ? R.string.analysisLowRisk : hbA1c < 7 ? R.string.analysisMediumRisk
                : R.string.analysisHighRisk), text(main, R.id.tvHbA1cSummary));

        // AGP: per 5-minute slot, the median of the six days' readings, unsmoothed
        IDataSet<?> p50 = agp.getData().getDataSetByIndex(2);
        assertEquals(288, p50.getEntryCount());
        float[] median = medians();
        for (int s = 0; s < 288; s++) {
            assertEquals(median[s], p50.getEntryForIndex(s).getY(), 1e-4);
        }

        // the two zoom icons open the overlay (0) and the AGP (1) full screen
        for (int[] icon : new int[][]{{R.id.iv_scale, 0}, {R.id.iv_scale1, 1}}) {
            ShadowLooper.idleMainLooper();
            main.findViewById(icon[0]).performClick();
            Intent zoom = shadowOf(main).getNextStartedActivity();
            assertEquals(MultiDayGlucoseLineChartActivity.class.getName(), zoom.getComponent().getClassName());
            assertEquals(icon[1], zoom.getIntExtra("PARAM_MULTI_LINE", -1));
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The first decimal number in a text view. */
    private static double number(MainActivity main, int id) {
        return Double.parseDouble(text(main, id).replaceAll("^[^0-9]*([0-9]+\\.[0-9]+).*$", "$1"));
    }
}
