package com.zallanor.sibionicscgm.activity;

import android.os.Environment;

import com.zallanor.sibionicscgm.GlucoseDays;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static com.zallanor.sibionicscgm.GlucoseDays.BLE;
import static com.zallanor.sibionicscgm.GlucoseDays.waitFor;

// E2, first part: the trend charts write the images the PDF report reads (the report itself needs
// ExportPDFActivity, which waits for MonitorUtil to be in the build).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportPdfTest {

    @After
    public void tearDown() {
        DBManager.getInstance().closeDB();
    }

    @Test
    public void theTrendChartsWriteTheReportsImages() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new GlucoseDays();

        // the Trend tab's AGP, overlay, meal and night charts
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.rbTrend, R.id.rb_multiDayOverlay, R.id.rb_threeMeals, R.id.rb_lunch, R.id.rb_dinner, R.id.rb_nightData};
        String[] names = {"AGP_", "MultiDay_", "BREAKFAST_", "LUNCH_", "DINNER_", "NIGHT_"};
        for (int i = 0; i < tabs.length; i++) {
            ShadowLooper.idleMainLooper();
            main.findViewById(tabs[i]).performClick();
            String name = names[i];
            waitFor(() -> image(name).exists());
        }
    }

    private static File image(String prefix) {
        return new File(FileUtils.ROOT_PATH, prefix + BLE + ".png");
    }
}
