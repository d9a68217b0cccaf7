/*
 * Checks the Report and All-reports tabs of MainActivity against figures that the test recomputes
 * from GlucoseDays.value(d, slot), over DAYS days of 288 five-minute slots. Each test switches
 * tab, then polls with waitFor until the asynchronous charts and list hold every day. It compares
 * chart entries exactly, and shown figures within tolerances that allow for rounded display text.
 * Both tests check the AGP's middle curve against GlucoseDays.medians() with no smoothing. The
 * text and number helpers read a view by id under a given root, and number strips labels down to
 * their decimal value.
 */
package com.zallanor.sibionicscgm.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.zallanor.sibionicscgm.GlucoseDays;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.CurveFullScreenActivity;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.activity.MultiDayGlucoseLineChartActivity;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.UIUtils;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;

import static com.zallanor.sibionicscgm.GlucoseDays.DAY;
import static com.zallanor.sibionicscgm.GlucoseDays.DAYS;
import static com.zallanor.sibionicscgm.GlucoseDays.medians;
import static com.zallanor.sibionicscgm.GlucoseDays.value;
import static com.zallanor.sibionicscgm.GlucoseDays.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// D3: the Report tab: overlay of all days, mean glucose, time in range, estimated HbA1c and an AGP
// of plain slot percentiles; the All-reports tab: the same without HbA1c, plus the profile and a
// list of days.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    /**
     * Closes the DBManager singleton's database after each test.
     */
    @After
    public void tearDown() {
        DBManager.getInstance().closeDB();
    }

    @Test
    public void reportShowsTheFiguresOfAllReadingsAndTheirAgp() {
        new GlucoseDays();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling before and after the tab click lets pending startup work and then the fragment
        // switch finish.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rbReport).performClick();
        ShadowLooper.idleMainLooper();

        LineChart multi = main.findViewById(R.id.lineChartMulti);
        LineChart agp = main.findViewById(R.id.lineChartAgp);
        // The overlay has one data set per day and the AGP has five; both fill asynchronously.
        waitFor(() -> multi.getData() != null && multi.getData().getDataSetCount() == DAYS
                && agp.getData() != null && agp.getData().getDataSetCount() == 5);
        double mbg = 0;
        int high = 0, low = 0;
        for (int d = 1; d <= DAYS; d++) {
            // Slot 100 of each overlay line is checked as a sample, and line d − 1 belongs to day
            // d.
            assertEquals(value(d, 100), multi.getData().getDataSetByIndex(d - 1).getEntryForIndex(100).getY(), 0);
            for (int s = 0; s < 288; s++) {
                // Each reading weighs 1 / (288 × DAYS), so mbg ends up as the mean of all
                // readings.
                mbg += value(d, s) / (288.0 * DAYS);
                if (value(d, s) > 10) high++;
                if (value(d, s) < 3.9) low++;
            }
        }
        int n = 288 * DAYS;
        // A tolerance of 0.11 allows for the figure being shown with one decimal.
        assertEquals(mbg, number(main, R.id.tvAvgGlucose), 0.11);
        // The analysis text is chosen by the mean: below 6.6, below 10, or otherwise. A mean of
        // 7.2 selects the middle text.
        assertEquals(main.getString(mbg < 6.6 ? R.string.normalMBGLowCauseAnalysis : mbg < 10 ? R.string.normalMBGMiddleCauseAnalysis
                : R.string.normalMBGHighCauseAnalysis), text(main, R.id.tvMBGAnalysis));
        // Time in range is the percentage of readings neither above 10 nor below 3.9. With n =
        // 1728, of which 100 are high and 50 low, it is 100 × 1578 / 1728 ≈ 91.3.
        assertEquals(100.0 * (n - high - low) / n, number(main, R.id.tvTitle1), 0.06);
        assertEquals(100.0 * high / n, number(main, R.id.tvTitle2), 0.06);
        assertEquals(100.0 * low / n, number(main, R.id.tvTitle3), 0.06);
        // A mean of 7.0 gives (7.0 + 2.59) / 1.59 ≈ 6.03, which picks the medium-risk text (6 up
        // to below 7).
        double hbA1c = (mbg + 2.59) / 1.59;
        assertEquals(hbA1c, number(main, R.id.tvHbA1cValue), 0.06);
        assertEquals(main.getString(hbA1c < 6 ? R.string.analysisLowRisk : hbA1c < 7 ? R.string.analysisMediumRisk
                : R.string.analysisHighRisk), text(main, R.id.tvHbA1cSummary));

        // AGP: per 5-minute slot, the median of the six days' readings, unsmoothed
        IDataSet<?> p50 = agp.getData().getDataSetByIndex(2);
        // Data set 2 is the middle one of the five curves, compared slot by slot to within 1e-4.
        assertEquals(288, p50.getEntryCount());
        float[] median = medians();
        for (int s = 0; s < 288; s++) {
            assertEquals(median[s], p50.getEntryForIndex(s).getY(), 1e-4);
        }

        // the two zoom icons open the overlay (0) and the AGP (1) full screen
        for (int[] icon : new int[][]{{R.id.iv_scale, 0}, {R.id.iv_scale1, 1}}) {
            // Lets the previous icon's click finish before this icon is tapped.
            ShadowLooper.idleMainLooper();
            main.findViewById(icon[0]).performClick();
            Intent zoom = shadowOf(main).getNextStartedActivity();
            assertEquals(MultiDayGlucoseLineChartActivity.class.getName(), zoom.getComponent().getClassName());
            // The default of -1 applies when the extra is absent, so a missing extra fails instead
            // of matching 0.
            assertEquals(icon[1], zoom.getIntExtra("PARAM_MULTI_LINE", -1));
        }
    }

    @Test
    public void allReportsShowTheFiguresTheProfileAndEachDay() {
        // rows.day1 is kept for the zoom check at the end of the test.
        GlucoseDays rows = new GlucoseDays();
        SettingManager settings = SettingManager.getInstance();
        // 160 cm and 64 kg give a BMI of 64 / 1.6² = 25.0.
        settings.setHeightCm(160);
        settings.setWeightKg(64);
        settings.setDrType("Ⅱ型糖尿病");
        settings.setGender("MALE");
        // 45 years old tomorrow
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -45);
        // With the birthday one day ahead, the age must still read 44 and not be rounded up to 45.
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        settings.setBirthTimeStamp(birthday.getTimeInMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rbReportAll).performClick();
        ShadowLooper.idleMainLooper();
        // the Monitor tab stays in the window, hidden, with views of the same ids
        View tab = UIUtils.getVisibleFragment(main).getView();
        LineChart multi = tab.findViewById(R.id.lineChartMulti);
        LineChart agp = tab.findViewById(R.id.lineChartAgp);
        RecyclerView days = tab.findViewById(R.id.rcView);
        waitFor(() -> multi.getData() != null && multi.getData().getDataSetCount() == DAYS
                && agp.getData() != null && agp.getData().getDataSetCount() == 5 && days.getChildCount() == DAYS);
        assertEquals("糖尿病类型：Ⅱ型糖尿病", text(tab, R.id.tvType));
        // The stored gender "MALE" must be shown as 男.
        assertEquals("性别：男", text(tab, R.id.tvSex));
        assertEquals("年龄(岁)：44", text(tab, R.id.tvAge));
        assertEquals("BMI：25.0", text(tab, R.id.tvBMI));
        double mbg = 0;
        int high = 0, low = 0, n = 288 * DAYS;
        for (int d = 1; d <= DAYS; d++) {
            assertEquals(value(d, 100), multi.getData().getDataSetByIndex(d - 1).getEntryForIndex(100).getY(), 0);
            // the day's row: curve, in range/high/low pie, MBG, MAGE (mean fall from a peak to the
            // next trough; every fall here exceeds one SD), MODD against the day before
            View row = days.getChildAt(d - 1);
            assertEquals(value(d, 100), ((LineChart) row.findViewById(R.id.lineChartSingle)).getData()
                    .getDataSetByIndex(0).getEntryForIndex(100).getY(), 0);
            double dayMbg = 0, fall = 0, modd = 0;
            int dayHigh = 0, dayLow = 0, falls = 0;
            for (int s = 0; s < 288; s++) {
                dayMbg += value(d, s) / 288.0;
                if (value(d, s) > 10) dayHigh++;
                if (value(d, s) < 3.9) dayLow++;
                // MODD compares day d with day d − 1 slot by slot. Day 1 has no day before it and
                // keeps 0.
                if (d > 1) modd += Math.abs(value(d, s) - value(d - 1, s)) / 288.0;
                // Any step down adds to fall. A new run is counted at s = 1, or when the step
                // before was not a fall. For readings 8, 7, 6, 7, 5, the falls total 1 + 1 + 2 = 4
                // over 2 runs, a mean of 2.0.
                if (s > 0 && value(d, s) < value(d, s - 1)) {
                    fall += value(d, s - 1) - value(d, s);
                    if (s == 1 || value(d, s - 1) >= value(d, s - 2)) falls++;
                }
            }
            // Every day has 288 slots, so averaging the daily means over DAYS gives the same
            // overall mean as averaging all readings.
            mbg += dayMbg / DAYS;
            high += dayHigh;
            low += dayLow;
            // Day d is dated the (5 + d)th of the month on the last line of the date label.
            assertTrue(text(row, R.id.tvDate).endsWith(String.format("\n2024年05月%02d日", 5 + d)));
            IDataSet<?> pie = ((PieChart) row.findViewById(R.id.pieChart)).getData().getDataSetByIndex(0);
            // Pie order: in range, high, low.
            assertEquals(288 - dayHigh - dayLow, pie.getEntryForIndex(0).getY(), 0);
            assertEquals(dayHigh, pie.getEntryForIndex(1).getY(), 0);
            assertEquals(dayLow, pie.getEntryForIndex(2).getY(), 0);
            // A tolerance of 0.051 allows for one-decimal display of the day figures.
            assertEquals(dayMbg, number(row, R.id.tvAvg), 0.051);
            assertEquals(fall / falls, number(row, R.id.tvMage), 0.051);
            assertEquals(modd, number(row, R.id.tvModd), 0.051);
        }
        assertEquals(mbg, number(tab, R.id.tvAvgGlucose), 0.11);
        assertEquals(100.0 * (n - high - low) / n, number(tab, R.id.tvTitle1), 0.06);
        assertEquals(100.0 * high / n, number(tab, R.id.tvTitle2), 0.06);
        assertEquals(100.0 * low / n, number(tab, R.id.tvTitle3), 0.06);
        float[] median = medians();
        for (int s = 0; s < 288; s++) {
            assertEquals(median[s], agp.getData().getDataSetByIndex(2).getEntryForIndex(s).getY(), 1e-4);
        }

        // a day's zoom opens the full-screen curve with that day's readings
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // List child 2 is fixture day 3.
        days.getChildAt(2).findViewById(R.id.iv_scale).performClick();
        Intent zoom = shadowOf(main).getNextStartedActivity();
        assertEquals(CurveFullScreenActivity.class.getName(), zoom.getComponent().getClassName());
        ArrayList<BloodGlucoseEntity> day = zoom.getParcelableArrayListExtra("PARAM_SINGLE_LINE");
        assertEquals(288, day.size());
        // Day 3's first reading is stamped one minute after day1 plus two days.
        assertEquals(rows.day1 + 2 * DAY + 60_000L, day.get(0).getProcessedTimeMills());
        // The full-screen title must be the row's own date label text.
        assertEquals(text(days.getChildAt(2), R.id.tvDate), zoom.getStringExtra("PARAM_SINGLE_LINE_TITLE"));
    }

    private static String text(MainActivity main, int id) {
        // Searches from the window's decor view, so the whole activity window is covered.
        return text(main.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first decimal number in a text view. */
    private static double number(MainActivity main, int id) {
        return number(main.getWindow().getDecorView(), id);
    }

    private static double number(View root, int id) {
        // Drops a leading run of non-digits and everything after the first digits.digits group, so
        // "Mean 5.62 mmol/L" gives 5.62. Text with a digit before the number, or with no decimal
        // point, does not match; parseDouble then gets the whole text and throws.
        return Double.parseDouble(text(root, id).replaceAll("^[^0-9]*([0-9]+\\.[0-9]+).*$", "$1"));
    }
}
