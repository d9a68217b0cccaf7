/*
 * Tests the glucose alarm path and its settings on top of MonitorTestBase. A sensor with 65 stored
 * readings is connected and one more minute passes, so only reading 66 is judged against the
 * limits. A high or low reading shows a dialog, vibrates, posts notification 1 and stores one
 * alarm that the review screen lists under its filter. The settings screen changes the limits with
 * a ruler and turns alarms off; with the switch off, the same high reading stores nothing.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.AlarmEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.sensor.Sensor;
import com.zallanor.sibionicscgm.widget.AlarmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// B6, B7: a reading past an alarm limit raises the alarm, which the review screen lists; the alarm settings.
@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends MonitorTestBase {

    /** Readings to 65 come as backfill (no alarm); 66 is measured now, past the limits 3.9..10 mmol/L. */
    private MainActivity monitorAt66(String code) {
        // The sensor already holds readings 1 to 65, all delivered as backfill.
        Sensor sensor = new Sensor("AB12", MAC, 65);
        MainActivity main = connected(sensor, code);
        // Backfill alone has stored no alarm.
        assertTrue(DBManager.getInstance().queryAllGlucoseAlarmEvent().isEmpty());
        // One minute brings reading 66, the first measured now.
        minutes(sensor, 1);
        return main;
    }

    @Test
    public void aHighReadingRaisesTheAlarmAndIsListed() {
        MainActivity main = monitorAt66(CODE_HIGH);
        // The main screen shows HIGH instead of a number.
        assertEquals("HIGH", text(main, R.id.tv_glucose_value));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlarmDialog && dialog.isShowing());
        assertEquals("血糖值偏高", RecordTestBase.text(dialog.getWindow().getDecorView(), R.id.tvAlarmName));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("血糖值偏高", shadowOf(shadowOf(nm).getNotification(1)).getContentTitle().toString());
        List<AlarmEntity> alarms = DBManager.getInstance().queryAllGlucoseAlarmEvent();
        assertEquals(1, alarms.size());
        // The high alarm is stored with type 2.
        assertEquals(2, alarms.get(0).getErrType());
        // Confirming the dialog stops the vibration.
        click(dialog.findViewById(R.id.btConfirm));
        assertFalse(shadowOf(vibrator).isVibrating());

        ReviewGlucoseAlarmActivity review = Robolectric.buildActivity(ReviewGlucoseAlarmActivity.class).setup().get();
        RecyclerView list = review.findViewById(R.id.rcView);
        assertEquals("偏高", RecordTestBase.text(RecordTestBase.row(list, 0), R.id.tvAssess));
        // With only a high alarm stored, the low filter shows the empty notice.
        review.findViewById(R.id.rb_low).performClick();
        assertEquals(View.VISIBLE, review.findViewById(R.id.tvNoData).getVisibility());
        review.findViewById(R.id.rb_high).performClick();
        // Back on the high filter, the one stored alarm is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        click(review, R.id.tvAlarm);
        RecordTestBase.next(review, AlarmSetActivity.class);
    }

    @Test
    public void aLowReadingRaisesTheLowAlarm() {
        MainActivity main = monitorAt66(CODE_LOW);
        assertEquals("LOW", text(main, R.id.tv_glucose_value));
        assertEquals("血糖值偏低", RecordTestBase.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvAlarmName));
        // left alone, the dialog closes itself after 5 minutes and the vibration stops with it
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Five minutes with no click: the dialog closes itself and the vibration stops with it.
        idle(5 * 60);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(vibrator).isVibrating());
        ReviewGlucoseAlarmActivity review = Robolectric.buildActivity(ReviewGlucoseAlarmActivity.class).setup().get();
        // The low alarm appears under the low filter.
        review.findViewById(R.id.rb_low).performClick();
        RecyclerView list = review.findViewById(R.id.rcView);
        assertEquals("偏低", RecordTestBase.text(RecordTestBase.row(list, 0), R.id.tvAssess));
    }

    @Test
    public void settingsStoreTheLimitsAndTheSwitchSilencesAlarms() {
        AlarmSetActivity set = Robolectric.buildActivity(AlarmSetActivity.class).setup().get();
        // The upper limit starts at 10.0 mmol/L.
        assertEquals("10.0", RecordTestBase.text(set.getWindow().getDecorView(), R.id.tvLimitUpperAlarm));
        click(set, R.id.rlAlarmUpper);
        // A drag of 10 moves the ruler from 10.0 to 11.0, so 10 drag units equal 1.0 mmol/L.
        RecordTestBase.drag(ShadowDialog.getLatestDialog().findViewById(R.id.rulerView), 10);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        assertEquals(11.0f, settings.getAimHigh(), 0.01);
        assertEquals("11.0", RecordTestBase.text(set.getWindow().getDecorView(), R.id.tvLimitUpperAlarm));
        // in mg/dL the ruler shows mg/dL and the limit is kept in mmol/L: 70.2 + 10 mg/dL
        settings.setGlucoseUnit("mg/dL");
        click(set, R.id.rlAlarmLow);
        // Here 100 drag units equal 10 mg/dL, moving the default 70.2 mg/dL (3.9 mmol/L times 18)
        // to 80.2.
        RecordTestBase.drag(ShadowDialog.getLatestDialog().findViewById(R.id.rulerView), 100);
        assertEquals("80.2", RecordTestBase.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvDefaultVale));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        // 80.2 mg/dL is kept as 4.5 mmol/L, while dividing by 18 alone would give about 4.46.
        assertEquals(4.5f, settings.getAimLow(), 0.01);
        // Restores the unit so the next reading is shown in mmol/L.
        settings.setGlucoseUnit("mmol/L");
        click(set, R.id.rlSwitch);
        // Answering 否 (no) turns the alarm switch off.
        RecordTestBase.clickInDialog("否");
        assertFalse(settings.getAlarmSwitch());

        monitorAt66(CODE_HIGH);
        // With the switch off, the same high reading stores no alarm.
        assertTrue(DBManager.getInstance().queryAllGlucoseAlarmEvent().isEmpty());
    }
}
