/*
 * Drives the Daily screens of MainActivity under Robolectric with native graphics, against
 * readings set up by GlucoseDays, where value(d, slot) is the expected reading of fixture day d in
 * one of 288 five-minute slots. The first test stores two event records, then goes from the
 * single-day curve to the two-day comparison and back. At each step it polls with waitFor until
 * the asynchronous chart load has finished, then checks chart entries, shown figures, pie counts
 * and pixels drawn in the event rows. The second test mounts the day pager on its own and reads
 * the day number on each page it has created.
 */
package com.zallanor.sibionicscgm.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.zallanor.sibionicscgm.GlucoseDays;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.SelectDateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.zallanor.sibionicscgm.GlucoseDays.value;
import static com.zallanor.sibionicscgm.GlucoseDays.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// D1: the Daily tab shows the last day's curve, follows the day picked in the date dialog, and
// compares that day with the one before; the day pager gives each page its own day.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyTest {

    /**
     * Closes the DBManager singleton's database after each test, since both tests write through
     * it.
     */
    @After
    public void tearDown() {
        DBManager.getInstance().closeDB();
    }

    @Test
    public void dayCurveFollowsThePickedDayAndComparesItWithTheDayBefore() {
        // days.day1 is the time base of fixture day 1, which the event times below are offset
        // from.
        GlucoseDays days = new GlucoseDays();
        // medicine on 05-07 only, sleep on 05-08 only
        for (int d = 2; d <= 3; d++) {
            RecordEventEntity e = new RecordEventEntity();
            e.setName(d == 2 ? "用药" : "睡眠记录");
            // For d = 2 this is day1 plus one day plus 10 hours, 10:00 on fixture day 2; for d = 3
            // it is 10:00 on day 3.
            e.setStartTime(DateUtil.timestampToDateYYMMDD_HHMM(days.day1 + (d - 1) * GlucoseDays.DAY + 10 * 3600_000L));
            DBManager.getInstance().insertOneEventRecordData(e);
        }
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbDaily).performClick();
        LineChart single = main.findViewById(R.id.lineChartSingle);
        // 288 entries is one full day of five-minute slots (24 × 12); the chart fills
        // asynchronously, so the test polls until the whole day is there.
        waitFor(() -> single.getData() != null && single.getData().getEntryCount() == 288);
        // With no day picked, the single-day chart shows fixture day 6, the last one.
        assertDay(single.getData().getDataSetByIndex(0), 6);

        // Day of month 8 is fixture day 3, because day 1 falls on the 6th.
        pickDay(main, 8);
        // The entry count is 288 both before and after the reload, so the count alone cannot show
        // the switch; the first entry matching day 3's slot 0 does.
        waitFor(() -> single.getData() != null && single.getData().getEntryCount() == 288
                && single.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() == value(3, 0));
        assertDay(single.getData().getDataSetByIndex(0), 3);
        assertEquals("8", ((TextView) main.findViewById(R.id.tvDay)).getText().toString());

        // Runs the posts left behind by the date dialog before the next click.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rb_twoDay).performClick();
        ShadowLooper.idleMainLooper();
        LineChart two = main.findViewById(R.id.lineChartTwo);
        // Data set 0 is the day before the picked one and data set 1 is the picked day.
        waitFor(() -> two.getData() != null && two.getData().getDataSetCount() == 2);
        assertDay(two.getData().getDataSetByIndex(0), 2);
        assertDay(two.getData().getDataSetByIndex(1), 3);
        assertEquals("2024年05月07日", text(main, R.id.tvDayPre));
        assertEquals("2024年05月08日", text(main, R.id.tvDayPre1));
        // mean glucose of each day, MAG (mean slot-wise change) of the later day against the earlier
        double mean2 = 0, mean3 = 0, mag = 0;
        int in = 0, high = 0, low = 0;
        // Each slot adds one 288th of its reading to the two means and of the absolute slot-wise
        // difference to MAG. The three range counts cover the later day only: low below 3.9, in
        // range from 3.9 to 10 inclusive, high above 10.
        for (int s = 0; s < 288; s++) {
            mean2 += value(2, s) / 288.0;
            mean3 += value(3, s) / 288.0;
            mag += Math.abs(value(3, s) - value(2, s)) / 288.0;
            if (value(3, s) < 3.9) low++;
            else if (value(3, s) <= 10) in++;
            else high++;
        }
        // Expected values are passed through Tools.get1point so that they compare as text with the
        // figure on screen.
        assertEquals(Tools.get1point((float) mean2), text(main, R.id.tvValue1));
        assertEquals(Tools.get1point((float) mean3), text(main, R.id.tvValue4));
        assertEquals("--", text(main, R.id.tvValue3));
        assertEquals(Tools.get1point((float) mag), text(main, R.id.tvValue6));
        // The pie's entries are, in order, the in-range, high and low slot counts of the picked
        // day.
        IDataSet<?> pie = ((PieChart) main.findViewById(R.id.pieChart1)).getData().getDataSetByIndex(0);
        assertEquals(in, pie.getEntryForIndex(0).getY(), 0);
        assertEquals(high, pie.getEntryForIndex(1).getY(), 0);
        assertEquals(low, pie.getEntryForIndex(2).getY(), 0);
        // the first event row is the meal
        RecyclerView events = main.findViewById(R.id.rcvEvent);
        // Rows are read by position, so the test waits until all seven event rows are laid out.
        waitFor(() -> events.getChildCount() == 7);
        ImageView meal = events.getChildAt(0).findViewById(R.id.ivRecordEvent);
        assertEquals(R.mipmap.dialog_meal, shadowOf(meal.getDrawable()).getCreatedFromResId());
        // a type on one of the two days only: that day's date label, none for the other, and the
        // row as tall as both days' bands
        ImageView sleep = events.getChildAt(4).findViewById(R.id.ivRecordEvent);
        assertEquals(R.mipmap.dialog_sleep, shadowOf(sleep.getDrawable()).getCreatedFromResId());
        // The two rows differ in which day has the event. Only row 2 has ink in the upper label
        // strip, and only row 4 in the lower one.
        for (int row : new int[]{2, 4}) {
            View bands = events.getChildAt(row).findViewById(R.id.twoDayRP);
            Bitmap drawn = Bitmap.createBitmap(bands.getWidth(), bands.getHeight(), Bitmap.Config.ARGB_8888);
            bands.draw(new Canvas(drawn));
            // The point 60 px inside the right edge, at a height of 245, must carry the band fill
            // even when only one of the two days has the event.
            assertEquals(0xFFE9F8FD, drawn.getPixel(bands.getWidth() - 60, 245));
            assertEquals(row == 2, inked(drawn, 90, 112));
            assertEquals(row == 4, inked(drawn, 202, 224));
        }
        // the meal row: each day's icon in its own band
        View meals = events.getChildAt(0).findViewById(R.id.twoDayRP);
        Bitmap mealsDrawn = Bitmap.createBitmap(meals.getWidth(), meals.getHeight(), Bitmap.Config.ARGB_8888);
        meals.draw(new Canvas(mealsDrawn));
        // The x position is 7.5 / 24 of (width − 130) px, plus 80 px. For a 1080 px wide view this
        // is 80 + 950 × 7.5 / 24 = 376.875, which rounds to 377.
        int mealX = Math.round(80 + (meals.getWidth() - 130) * 7.5f / 24);
        // At that x, heights 103 and 215 must both show the meal icon's colour, one icon per day's
        // band.
        assertEquals(0xFFFB8C00, mealsDrawn.getPixel(mealX, 103));
        assertEquals(0xFFFB8C00, mealsDrawn.getPixel(mealX, 215));
        // picking another day on the Daily tab reloads the comparison: days 4 and 5, each against its own day before
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rb_daily).performClick();
        // Day of month 10 is fixture day 5, so the comparison must reload with days 4 and 5.
        pickDay(main, 10);
        // Data set 1 is the picked day, so its first entry equal to day 5's slot 0 marks the
        // finished reload.
        waitFor(() -> two.getData().getDataSetByIndex(1).getEntryForIndex(0).getY() == value(5, 0));
        assertEquals("--", text(main, R.id.tvValue3));
        // The expected MAG is still the one summed for days 2 and 3. This holds only because the
        // fixture gives days 4 and 5 the same slot-wise change.
        assertEquals(Tools.get1point((float) mag), text(main, R.id.tvValue6));
    }

    @Test
    public void eachPageOfTheDayPagerShowsItsOwnDay() {
        // Only the stored readings are needed, so the fixture instance is not kept.
        new GlucoseDays();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DailyGlucosePreFragment pager = new DailyGlucosePreFragment();
        // commitNow attaches the pager at once, and idling the looper then lets it create its
        // pages.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        ShadowLooper.idleMainLooper();
        List<String> days = new ArrayList<>();
        // Only pages that the pager has actually created are among its child fragments.
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            days.add(((TextView) page.getView().findViewById(R.id.tvDay)).getText().toString());
        }
        // Sorting removes any dependence on the order the fragment manager lists pages in. As
        // strings, single-digit days also sort numerically.
        Collections.sort(days);
        // 05-06 to 05-09: the first page and the three kept beside it
        assertEquals(Arrays.asList("6", "7", "8", "9"), days);
    }

    /**
     * Opens the date dialog from rlDateSelect, sets the picker to the given day in May 2024 and
     * confirms. The dialog is taken as the latest one shown, so no other dialog may open in
     * between. Calendar.MAY is the zero-based month value that DatePicker.updateDate expects.
     */
    private static void pickDay(MainActivity main, int dayOfMonth) {
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rlDateSelect).performClick();
        SelectDateDialog dialog = (SelectDateDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2024, Calendar.MAY, dayOfMonth);
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    /**
     * Checks that a data set is exactly fixture day d: 288 entries, each equal to value(d, s) with
     * zero tolerance.
     */
    private static void assertDay(IDataSet<?> set, int d) {
        assertEquals(288, set.getEntryCount());
        for (int s = 0; s < 288; s++) {
            assertEquals(value(d, s), set.getEntryForIndex(s).getY(), 0);
        }
    }

    /** Whether anything is drawn left of the bands between these heights. */
    private static boolean inked(Bitmap drawn, int top, int bottom) {
        // Scans columns 2 to 49 over the rows from top to bottom − 1, and returns at the first
        // pixel with any alpha.
        for (int x = 2; x < 50; x++) {
            for (int y = top; y < bottom; y++) {
                if (Color.alpha(drawn.getPixel(x, y)) > 0) return true;
            }
        }
        return false;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
