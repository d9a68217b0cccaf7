/*
 * Runs a whole export end to end. GlucoseDays provides DAYS days of readings. MainActivity's Trend
 * tab is driven through its chart tabs until each chart has saved a PNG. ExportPDFActivity then
 * saves each day's curve and pie as its rows scroll by, and its share tab writes the PDF and
 * starts a share wrapped in another intent. The PDF text is read back with iText, and its summary
 * and day-2 figures are recomputed from GlucoseDays.value, so the report's arithmetic is checked
 * against an independent calculation. Native graphics mode lets views measure and draw, which the
 * width checks and the saved images rely on.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.zallanor.sibionicscgm.GlucoseDays;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.UiSteps;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import static com.zallanor.sibionicscgm.GlucoseDays.BLE;
import static com.zallanor.sibionicscgm.GlucoseDays.DAYS;
import static com.zallanor.sibionicscgm.GlucoseDays.value;
import static com.zallanor.sibionicscgm.GlucoseDays.waitFor;
import static com.zallanor.sibionicscgm.UiSteps.click;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// E2: the trend charts and the day list write their images, the PDF report holds the profile and
// the computed figures, and it is shared.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportPdfTest {

    @After
    public void tearDown() {
        // The database is reached through DBManager's shared instance, so it is closed after each
        // test rather than left open.
        DBManager.getInstance().closeDB();
    }

    @Test
    public void theReportHoldsTheProfileAndFiguresAndIsShared() throws Exception {
        // External storage is mounted first, because every image and the PDF are looked for under
        // FileUtils.ROOT_PATH.
        UiSteps.mountExternalStorage();
        // Constructed only for its side effects; the object is not kept, and the figures below are
        // recomputed through its static value().
        new GlucoseDays();
        SettingManager s = SettingManager.getInstance();
        s.setPhoneNumber("13900001111");
        s.setGender("FEMALE");
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -45);
        // A birthday exactly 45 years back makes the report print the age as 45.
        s.setBirthTimeStamp(birthday.getTimeInMillis());
        s.setHeightCm(160);
        // 64 kg at 160 cm gives a BMI of 64 / 1.6² = 25.0, the value the report must contain.
        s.setWeightKg(64);
        s.setDrType("Ⅱ型糖尿病");
        s.setCourseOfDisease("3年");

        // the Trend tab's AGP, overlay, meal and night charts, through the controls a user taps
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.rbTrend, R.id.rb_multiDayOverlay, R.id.rb_threeMeals, R.id.rb_lunch, R.id.rb_dinner, R.id.rb_nightData};
        String[] names = {"AGP_", "MultiDay_", "BREAKFAST_", "LUNCH_", "DINNER_", "NIGHT_"};
        // Before each click the looper is idled and the tab must have a non-zero width, that is,
        // it must be laid out. The test then waits for that chart's file, named prefix + BLE +
        // ".png".
        for (int i = 0; i < tabs.length; i++) {
            ShadowLooper.idleMainLooper();
            assertTrue(main.findViewById(tabs[i]).getWidth() > 0);
            main.findViewById(tabs[i]).performClick();
            String name = names[i];
            // The lambda needs an effectively final copy of the loop's prefix.
            waitFor(() -> image(name).exists());
        }

        // the day list: each day's curve and pie are saved as it scrolls by
        ExportPDFActivity export = Robolectric.buildActivity(ExportPDFActivity.class, new Intent()).setup().get();
        RecyclerView days = export.findViewById(R.id.rv_main);
        waitFor(() -> days.getAdapter() != null);
        // Scrolling to each row in turn lets every day bind. After row i there must be at least i
        // + 1 curve images and i + 1 pie images, so each day adds one of each.
        for (int i = 0; i < DAYS; i++) {
            days.scrollToPosition(i);
            int n = i + 1;
            waitFor(() -> count("lineChart") >= n && count("pieChart") >= n);
        }
        // the Monitor tab asked to switch Bluetooth on; the share comes after it
        while (shadowOf(export).getNextStartedActivity() != null) ;
        click(export, R.id.tv_tab_et);
        waitFor(() -> shadowOf(export).peekNextStartedActivity() != null);
        // The started intent carries the real share intent in EXTRA_INTENT, and its stream must be
        // the fileprovider URI for PDF_ + BLE + ".pdf".
        Intent share = shadowOf(export).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.zallanor.sibionicscgm.fileprovider/reports/PDF_" + BLE + ".pdf",
                String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM)));

        // iText numbers pages from 1, which gives the loop bounds.
        PdfReader reader = new PdfReader(FileUtils.ROOT_PATH + "/PDF_" + BLE + ".pdf");
        StringBuilder text = new StringBuilder();
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
        }
        String pdf = text.toString();
        // The gender FEMALE is printed as 女 and the age in whole years.
        assertThat(pdf, containsString("手机号: 13900001111 性别: 女 年龄(岁): 45"));
        assertThat(pdf, containsString("BMI: 25.0\n用户类型: Ⅱ型糖尿病 病程: 3年 监测期: 05/06-05/11"));
        assertThat(pdf, containsString("2.AGP动态葡萄糖图谱"));
        // all readings: mean, in range, above, below
        int n = 288 * DAYS, high = 0, low = 0;
        double mbg = 0;
        for (int d = 1; d <= DAYS; d++) {
            for (int slot = 0; slot < 288; slot++) {
                // Dividing each value by n as it is added gives the mean directly. A value counts
                // as high only above 10 and as low only below 3.9, so 3.9 and 10 themselves count
                // as in range.
                mbg += value(d, slot) / n;
                if (value(d, slot) > 10) high++;
                if (value(d, slot) < 3.9) low++;
            }
        }
        // f2 rounds to two places and prints the result as a float, which drops a trailing zero:
        // 6.50 becomes "6.5" and 7.00 becomes "7.0".
        assertThat(pdf, containsString("评估结果 " + f2(mbg) + " " + f2(100.0 * (n - high - low) / n) + " "
                + f2(100.0 * high / n) + " " + f2(100.0 * low / n)));
        // day 2: in range, above, below, mean, then MODD against day 1
        high = low = 0;
        double mbg2 = 0, modd = 0;
        for (int slot = 0; slot < 288; slot++) {
            mbg2 += value(2, slot) / 288;
            // MODD here is the mean absolute difference between day 2 and day 1 at the same slot.
            modd += Math.abs(value(2, slot) - value(1, slot)) / 288;
            if (value(2, slot) > 10) high++;
            if (value(2, slot) < 3.9) low++;
        }
        // The day-2 row is matched with a regex because the column between the mean and MODD is
        // not recomputed here, so any digits and dots are accepted there.
        assertTrue(pdf, Pattern.compile("周二 05-07 " + f1(100.0 * (288 - high - low) / 288) + " " + f1(100.0 * high / 288)
                + " " + f1(100.0 * low / 288) + " " + f1(mbg2) + " [0-9.]+ " + f1(modd) + "\n").matcher(pdf).find());
    }

    private static String f1(double v) {
        // The English locale keeps the decimal mark a point whatever the default locale is.
        return String.format(Locale.ENGLISH, "%.1f", v);
    }

    private static String f2(double v) {
        return String.valueOf(Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", v)));
    }

    private static File image(String prefix) {
        return new File(FileUtils.ROOT_PATH, prefix + BLE + ".png");
    }

    private static int count(String prefix) {
        // File.list returns null when the directory is missing or cannot be read, and that case
        // counts as zero files.
        String[] files = new File(FileUtils.ROOT_PATH).list((dir, name) -> name.startsWith(prefix));
        return files == null ? 0 : files.length;
    }
}
