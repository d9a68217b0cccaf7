/*
 * Fills in each record form as a user would, through the helpers in RecordTestBase. Every test
 * checks that save stays disabled or does nothing until the required fields are set. It then
 * checks the saved RecordEventEntity through lastRecord and assertRecord, and the JSON the server
 * received through serverEvent. In the expected values, glucoseLeftIndex is one more than the
 * minutes since 08:00 on day 10: 09:30 gives 91, 12:15 gives 256, 23:00 gives 901. pickFor is
 * shared by the forms whose name or type comes from a separate list screen.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// C1, C2, C4-C7: each form as its user fills it in, what it stores and what the server receives.
@RunWith(RobolectricTestRunner.class)
public class RecordFormsTest extends RecordTestBase {

    @Test
    public void fingerStickUpdatesTheGlucoseRowAndCalibratesAgainstTheSensor() {
        // A glucose row at index 91, which 09:30 maps to, lets the finger stick below attach its
        // value to that row.
        glucoseRow(91, 6.0f);
        FingerBloodActivity finger = start(FingerBloodActivity.class, null);
        assertFalse(finger.findViewById(R.id.btSave).isEnabled());
        click(finger, R.id.rlGetTime);
        pickTime(10, 9, 30);
        click(finger, R.id.rlMonitorTime);
        // "餐后" is saved as period 1; "空腹" later gives period 0.
        clickInDialog("餐后");
        drag(finger.findViewById(R.id.rvGlucoseValue), 26);
        // A drag of 26 on the value ruler reads 7.0 mmol/L.
        assertEquals("7.0", text(finger.getWindow().getDecorView(), R.id.tvBgValue));
        click(finger, R.id.btSave);
        assertTrue(finger.isFinishing());
        RecordEventEntity e = lastRecord();
        assertRecord(e, "指血", "2024-03-10 09:30", 91, 7.0f, "mmol/L");
        assertEquals(1, e.getPeriod());
        BloodGlucoseEntity row = DBManager.getInstance().queryGlucoseData(BLE, 91);
        assertEquals(7.0f, row.getGlucoseCheckValue(), 0.001);
        // The matched glucose row takes the finger value as its check value and has a finger stick
        // flag of -1.
        assertEquals(-1, row.getFingerStickFlag());
        // sent with its own save
        assertEquals(7.0f, serverEvent(1).get("usage").getAsFloat(), 0.001);

        // checked against a sensor reading 2 away: stored now, as a calibration
        Tools.setCurrentGlucose(5.0f);
        // With the sensor at 5.0 and the finger at 7.0, a second entry answered "是" on the check
        // row hides the time row. It is saved as "指血校准" with period 0, and 7.0 is kept as the
        // calibration figure.
        finger = start(FingerBloodActivity.class, null);
        click(finger, R.id.rlMonitorTime);
        clickInDialog("空腹");
        click(finger, R.id.rlCheck);
        clickInDialog("是");
        assertEquals(View.GONE, finger.findViewById(R.id.rlGetTime).getVisibility());
        drag(finger.findViewById(R.id.rvGlucoseValue), 26);
        click(finger, R.id.btSave);
        assertEquals("指血校准", lastRecord().getName());
        assertEquals(0, lastRecord().getPeriod());
        assertEquals(7.0f, SettingManager.getInstance().getFigure(), 0.001);
    }

    @Test
    public void medicineNeedsAllFiveFields() {
        OralMedicineActivity medicine = start(OralMedicineActivity.class, null);
        click(medicine, R.id.rlMedicineName);
        // The name list is expected under request code 23; row 1 gives the model "格列吡嗪控释片\t瑞易宁".
        pickFor(medicine, AddMedicineActivity.class, 23, names -> clickRow(names.findViewById(R.id.rcView), 1, R.id.rlItemMedicine));
        click(medicine, R.id.rlMedicinePeriod);
        clickInDialog("中午");
        click(medicine, R.id.rlMedicineTime);
        pickTime(10, 12, 15);
        click(medicine, R.id.rlMedicineType);
        clickInDialog("片");
        assertFalse(medicine.findViewById(R.id.btSave).isEnabled());
        ((TextView) medicine.findViewById(R.id.etMedicineDose)).setText(".");
        // A dose of "." stores no record, even though every other field is set.
        click(medicine, R.id.btSave);
        assertNull(lastRecord());
        ((TextView) medicine.findViewById(R.id.etMedicineDose)).setText("2");
        click(medicine, R.id.btSave);
        RecordEventEntity e = lastRecord();
        assertRecord(e, "用药", "2024-03-10 12:15", 256, 2f, "片");
        // The picked medicine's model keeps its two names joined by a tab.
        assertEquals("格列吡嗪控释片\t瑞易宁", e.getModel());
        assertEquals(1, e.getPeriod());
        JsonObject sent = serverEvent(1);
        assertEquals("用药", sent.get("name").getAsString());
        assertEquals(256, sent.get("glucoseLeftIndex").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mealNeedsANameAndAMealType() {
        AddDietActivity diet = start(AddDietActivity.class, null);
        // With nothing filled in, save leaves the form open.
        click(diet, R.id.btSave);
        assertFalse(diet.isFinishing());
        ((TextView) diet.findViewById(R.id.etDietName)).setText("米饭");
        // A name without a meal type still stores nothing.
        click(diet, R.id.btSave);
        assertNull(lastRecord());
        diet.findViewById(R.id.rbLunch).performClick();
        // a photo from the album shows on the form and is kept with the meal
        click(diet, R.id.ivDiet);
        File photo = new File(diet.getCacheDir(), "meal.png");
        try {
            // An 8×8 PNG in the cache directory stands as the picked photo, and its file URI is
            // returned below.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        // Answers the form's pending album request with RESULT_OK and the photo URI, as the
        // gallery would.
        shadowOf(diet).receiveResult(shadowOf(diet).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) diet.findViewById(R.id.ivDiet)).getDrawable());
        click(diet, R.id.tvDietTime);
        pickTime(10, 12, 0);
        // A drag of 4 on the amount ruler gives 120 g.
        drag(diet.findViewById(R.id.rvGlucoseValue), 4);
        click(diet, R.id.btSave);
        assertTrue(diet.isFinishing());
        RecordEventEntity e = lastRecord();
        assertRecord(e, "进餐", "2024-03-10 12:00", 241, 120f, "克");
        assertEquals("米饭", e.getModel());
        // The photo's URI string is saved in the record's brand field.
        assertEquals(Uri.fromFile(photo).toString(), e.getBrand());
        assertEquals(1, e.getPeriod());
        assertEquals("米饭", serverEvent(1).get("model").getAsString());
    }

    @Test
    public void sportTypeComesFromItsList() {
        SportActivity sport = start(SportActivity.class, null);
        click(sport, R.id.rlSportType);
        // The sport list uses request code 21; row 6 is "游泳".
        pickFor(sport, AddSportActivity.class, 21, types -> clickRow(types.findViewById(R.id.rcView), 6, R.id.rlItemSport));
        assertEquals("游泳", text(sport.getWindow().getDecorView(), R.id.tvSportType));
        assertFalse(sport.findViewById(R.id.btSave).isEnabled());
        click(sport, R.id.rlSportStartTime);
        pickTime(10, 18, 0);
        // A drag of 15 gives 45 minutes.
        drag(sport.findViewById(R.id.rvSportValue), 15);
        click(sport, R.id.btSave);
        RecordEventEntity e = lastRecord();
        assertRecord(e, "运动", "2024-03-10 18:00", 601, 45f, "分钟");
        assertEquals("游泳", e.getModel());
        assertEquals("运动", serverEvent(1).get("name").getAsString());
    }

    @Test
    public void sleepLastsFromBedToWakeUp() {
        AddSleepActivity sleep = start(AddSleepActivity.class, null);
        click(sleep, R.id.rlSleepStartTime);
        pickTime(10, 23, 0);
        assertFalse(sleep.findViewById(R.id.btSave).isEnabled());
        click(sleep, R.id.rlWakeupTime);
        // Waking on day 11 at 06:30 after going to bed on day 10 at 23:00 gives 7.5 hours as the
        // usage, with the end time saved and sent.
        pickTime(11, 6, 30);
        click(sleep, R.id.btSave);
        RecordEventEntity e = lastRecord();
        assertRecord(e, "睡眠记录", "2024-03-10 23:00", 901, 7.5f, "小时");
        assertEquals("2024-03-11 06:30", e.getEndTime());
        assertEquals("2024-03-11 06:30", serverEvent(1).get("endTime").getAsString());
    }

    @Test
    public void bodyStateIsPickedFromItsList() {
        BodyStateActivity body = start(BodyStateActivity.class, null);
        click(body, R.id.rlBodyState);
        // The body-state list uses request code 22; row 4 is "喝酒", and the record has usage 0 and
        // no unit.
        pickFor(body, AddBodyStateActivity.class, 22, states -> clickRow(states.findViewById(R.id.rcView), 4, R.id.rlItemBodyState));
        assertFalse(body.findViewById(R.id.btSave).isEnabled());
        click(body, R.id.rlBodyTime);
        pickTime(10, 20, 0);
        click(body, R.id.btSave);
        RecordEventEntity e = lastRecord();
        assertRecord(e, "身体状态", "2024-03-10 20:00", 721, 0f, null);
        assertEquals("喝酒", e.getModel());
        assertEquals("喝酒", serverEvent(1).get("model").getAsString());
    }

    /** Opens the list the form started for a result, lets the user pick in it and hands the result back. */
    static <T extends Activity> void pickFor(Activity form, Class<T> cls, int requestCode, Consumer<T> pick) {
        // The form's pending request is taken first and its code checked. The list is then started
        // with that same intent and must finish after the pick. Its result code and data are
        // passed back under the same intent, so the form matches them to its request.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        T list = start(cls, started.intent);
        pick.accept(list);
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }
}
