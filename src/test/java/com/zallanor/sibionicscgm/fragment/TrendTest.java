/*
 * Checks the Trend tab of MainActivity in its four views (AGP, multi-day overlay, three meals and
 * night) on a 393 × 851 dp xxhdpi screen. Expected figures are recomputed from GlucoseDays.value,
 * medians() and smoothed(). Every switch goes through click, which idles the main looper around
 * the tap and fails if the control has no size. waitFor then polls until the asynchronous chart
 * has the expected data sets. Figures are read with number from the middle line of a three-line
 * label, and risk labels are matched through risk.
 */
package com.zallanor.sibionicscgm.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.zallanor.sibionicscgm.GlucoseDays;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.activity.MultiDayGlucoseLineChartActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import static com.zallanor.sibionicscgm.GlucoseDays.DAYS;
import static com.zallanor.sibionicscgm.GlucoseDays.medians;
import static com.zallanor.sibionicscgm.GlucoseDays.smoothed;
import static com.zallanor.sibionicscgm.GlucoseDays.value;
import static com.zallanor.sibionicscgm.GlucoseDays.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// D2: the Trend tab's AGP (default), multi-day overlay, three-meal and night views, on a phone-sized screen.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrendTest {

    @After
    public void tearDown() {
        // Closes the DBManager singleton's database after each test.
        DBManager.getInstance().closeDB();
    }

    @Test
    public void trendTabShowsAgpOverlayMealsAndNight() {
        new GlucoseDays();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rbTrend);

        // AGP: five percentile curves over the 288 slots; the median curve is the slot median
        // smoothed over 5 slots, GE its mean
        LineChart agp = main.findViewById(R.id.lineChartAgp);
        // Five data sets, of which index 2 is the median curve.
        waitFor(() -> agp.getData() != null && agp.getData().getDataSetCount() == 5);
        float[] median = medians();
        double ge = 0;
        IDataSet<?> p50 = agp.getData().getDataSetByIndex(2);
        for (int s = 0; s < 288; s++) {
            // smoothed(median, s) is the expected median at slot s; adding each of them divided by
            // 288 gives their mean, GE.
            float smooth = smoothed(median, s);
            assertEquals(smooth, p50.getEntryForIndex(s).getY(), 1e-4);
            ge += smooth / 288;
        }
        // A tolerance of 0.11 allows for the one-decimal label.
        assertEquals(ge, number(main, R.id.rb_ge), 0.11);
        assertEquals("中风险", text(main, R.id.tvHbA1cReason));
        // each figure can be tapped for its own risk: GE, IDR, IQR, CM, low and high glucose risk
        int[] agpFigures = {R.id.rb_ge, R.id.rb_idr, R.id.rb_iqr, R.id.rb_cm, R.id.rb_lbgr, R.id.rb_hbgr};
        // cuts[i] holds the low/medium and medium/high cut-offs of agpFigures[i]. A GE of 7.0 lies
        // between 5.56 and 10 and must read medium risk.
        double[][] cuts = {{5.56, 10}, {2.22, 8}, {1.67, 5}, {0.278, 0.5}, {4, 15}, {1e-9, 50}};
        // The figures are tapped from last to first, and after each tap the single shared risk
        // label must show that figure's risk.
        for (int i = agpFigures.length - 1; i >= 0; i--) {
            click(main, agpFigures[i]);
            assertEquals(risk(number(main, agpFigures[i]), cuts[i]), text(main, R.id.tvHbA1cReason));
        }

        // overlay: one line per day; mean, time in range and estimated HbA1c of all readings
        click(main, R.id.rb_multiDayOverlay);
        LineChart multi = main.findViewById(R.id.lineChartMulti);
        // One data set per day, compared exactly slot by slot.
        waitFor(() -> multi.getData() != null && multi.getData().getDataSetCount() == DAYS);
        double mbg = 0;
        int high = 0, low = 0;
        for (int d = 1; d <= DAYS; d++) {
            IDataSet<?> day = multi.getData().getDataSetByIndex(d - 1);
            for (int s = 0; s < 288; s++) {
                assertEquals(value(d, s), day.getEntryForIndex(s).getY(), 0);
                mbg += value(d, s) / (288.0 * DAYS);
                if (value(d, s) > 10) high++;
                if (value(d, s) < 3.9) low++;
            }
        }
        double tir = 100.0 * (288 * DAYS - high - low) / (288 * DAYS);
        assertEquals(mbg, number(main, R.id.rb_mbg), 0.11);
        // Locale.ENGLISH keeps a decimal point in the expected text, so a time in range of 91.319
        // must appear as 91.3 on the middle line.
        assertEquals(String.format(Locale.ENGLISH, "达标率\n%.1f\n%%", tir), text(main, R.id.rb_reachRate));
        // A mean of 7.0 gives (7.0 + 0.582) / 1.198 ≈ 6.33, which risk() with cut-offs 6.5 and 9
        // reads as low.
        assertEquals((mbg + 0.582) / 1.198, number(main, R.id.rb_HbA1c), 0.06);
        click(main, R.id.rb_reachRate);
        // Higher time in range means lower risk: 71 or more is low, 50 up to 71 medium, below 50
        // high.
        assertEquals(tir >= 71 ? "低风险" : tir >= 50 ? "中风险" : "高风险", text(main, R.id.tvHbA1cReason));
        click(main, R.id.rb_HbA1c);
        assertEquals(risk(number(main, R.id.rb_HbA1c), new double[]{6.5, 9}), text(main, R.id.tvHbA1cReason));

        // three meals: breakfast (06:00-10:00) lines, then lunch (10:00-15:00); summary table
        click(main, R.id.rb_threeMeals);
        LineChart meals = main.findViewById(R.id.lineChartMeals);
        // Breakfast spans 4 hours × 12 = 48 slots, and this entry count is what tells the
        // breakfast lines from the lunch ones.
        waitFor(() -> meals.getData() != null && meals.getData().getDataSetCount() == DAYS
                && meals.getData().getDataSetByIndex(0).getEntryCount() == 48);
        // Slot 72 starts breakfast, so entry 10 of data set 1 (day 2) is slot 82.
        assertEquals(value(2, 72 + 10), meals.getData().getDataSetByIndex(1).getEntryForIndex(10).getY(), 0);
        RecyclerView table = main.findViewById(R.id.rcMealKindIndex);
        // The summary table has six rows. Row 3 must hold the mean of slots 72 to 95 over all
        // days, compared within 0.11.
        waitFor(() -> table.getChildCount() == 6);
        double beforeBreakfast = 0;
        for (int d = 1; d <= DAYS; d++) for (int s = 72; s < 96; s++) beforeBreakfast += value(d, s) / (24.0 * DAYS);
        assertEquals(beforeBreakfast, Float.parseFloat(text(table.getChildAt(3), R.id.tvBreakfastBefore)), 0.11);
        click(main, R.id.rb_lunch);
        // Lunch spans 5 hours × 12 = 60 slots, starting at slot 120.
        waitFor(() -> meals.getData() != null && meals.getData().getDataSetCount() == DAYS
                && meals.getData().getDataSetByIndex(0).getEntryCount() == 60);
        assertEquals(value(2, 120 + 10), meals.getData().getDataSetByIndex(1).getEntryForIndex(10).getY(), 0);
        click(main, R.id.iv_scale);
        Intent zoom = shadowOf(main).getNextStartedActivity();
        assertEquals(MultiDayGlucoseLineChartActivity.class.getName(), zoom.getComponent().getClassName());
        // The meals view sends 3 as PARAM_MULTI_LINE.
        assertEquals(3, zoom.getIntExtra("PARAM_MULTI_LINE", -1));

        // night (20:00-06:00): a line per day, the last one ends at midnight; bedtime figures
        click(main, R.id.rb_nightData);
        LineChart night = main.findViewById(R.id.lineChartNight);
        waitFor(() -> night.getData() != null && night.getData().getDataSetCount() == DAYS);
        // The night starts at slot 240, so entry 48 is slot 288, which is slot 0 of the next day:
        // day 1's night line runs on into day 2.
        assertEquals(value(2, 0), night.getData().getDataSetByIndex(0).getEntryForIndex(48).getY(), 0);
        RecyclerView figures = main.findViewById(R.id.rcNightKindIndex);
        waitFor(() -> figures.getChildCount() == 6);
        // readings: before sleep 22:01-03:00, after sleep 03:01-06:00
        assertEquals("360", text(figures.getChildAt(5), R.id.tvBreakfastBefore));
        assertEquals("216", text(figures.getChildAt(5), R.id.tvBreakfastAfter));
        // SD of 22:01-23:59 around the mean of all bedtime readings
        double late = 0, early = 0, sd = 0;
        for (int d = 1; d <= DAYS; d++) {
            for (int s = 264; s < 288; s++) late += value(d, s) / (24.0 * DAYS);
            for (int s = 0; s < 36; s++) early += value(d, s) / (36.0 * DAYS);
        }
        // The mean of all 60 bedtime slots, weighting the late and early means by their 24 and 36
        // slots.
        float mean = (float) ((late * 24 + early * 36) / 60);
        // A sample variance over slots 264 to 287 only, divided by 24 × DAYS − 1, taken around the
        // mean of all bedtime slots and not around these slots' own mean.
        for (int d = 1; d <= DAYS; d++) for (int s = 264; s < 288; s++) sd += Math.pow(value(d, s) - mean, 2) / (24 * DAYS - 1);
        // A tolerance of 0.051 allows for the one-decimal display of the SD.
        assertEquals(Math.sqrt(sd), Double.parseDouble(text(figures.getChildAt(4), R.id.tvBreakfastBefore)), 0.051);
    }

    /** Taps a control, which a user can do only once it is laid out with a width and height. */
    private static void click(MainActivity main, int id) {
        // Idling before the tap lays out the views and finishes earlier work; idling after it runs
        // the tap's own posts.
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(id).getWidth() > 0 && main.findViewById(id).getHeight() > 0);
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Object root, int id) {
        // Takes either the activity or a view as the search root, so table rows can be read the
        // same way as the activity.
        android.view.View v = root instanceof MainActivity ? ((MainActivity) root).findViewById(id) : ((android.view.View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The risk of a figure below, between or above its two cut-offs. */
    private static String risk(double value, double[] cuts) {
        // With cut-offs {6.5, 9}, a value of exactly 6.5 is medium and exactly 9 is high.
        return value < cuts[0] ? "低风险" : value < cuts[1] ? "中风险" : "高风险";
    }

    /** The figure on the middle line of a radio label ("name\nvalue\nunit"). */
    private static double number(MainActivity main, int id) {
        // A label with no second line throws, and a middle line that is not a number fails
        // parseDouble.
        return Double.parseDouble(text(main, id).split("\n")[1]);
    }
}
