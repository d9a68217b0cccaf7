/*
 * Exercises the glucose-parameter, calibration and device-list screens under Robolectric, and
 * checks what each one writes to SettingManager, to DBManager or to the latest shown dialog. Each
 * test builds its activities directly and taps views through the UiSteps and RecordTestBase
 * helpers. The unit test first connects a sensor through MonitorTestBase, so the Monitor tab
 * already shows a reading for the unit switch to convert.
 */
package com.zallanor.sibionicscgm.activity;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.sensor.Sensor;
import com.zallanor.sibionicscgm.widget.EditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.started;
import static com.zallanor.sibionicscgm.UiSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

// B8, B9: glucose unit, calibration and export entries, the calibration screen, the device list.
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest extends MonitorTestBase {

    @Test
    public void theUnitSwitchChangesTheShownReading() {
        // An index of 65 is past the sixty-minute warm-up that MonitorTest counts down, so
        // connected() leaves a real reading on screen rather than a countdown.
        Sensor sensor = new Sensor("AB12", MAC, 65);
        MainActivity main = connected(sensor, CODE);
        // The last stored reading for this sensor name is the reference, and the tab must show it
        // within 0.1 in mmol/L, the unit before any switch.
        BloodGlucoseEntity last = DBManager.getInstance().queryLastGlucoseData("AB12");
        assertEquals(last.getGlucoseValue(), Float.parseFloat(text(main, R.id.tv_glucose_value)), 0.1);

        // The settings screen is built while MainActivity is still alive, so the unit change has
        // to reach the Monitor tab that is already shown, not only a newly built one.
        GlucoseParamsActivity params = Robolectric.buildActivity(GlucoseParamsActivity.class).setup().get();
        click(params, R.id.rlUnit);
        // Picking the mg/dL entry in the unit dialog updates both the row's label on this screen
        // and the unit label on the Monitor tab.
        RecordTestBase.clickInDialog("mg/dL");
        assertEquals("mg/dL", RecordTestBase.text(params.getWindow().getDecorView(), R.id.tvUnit));
        assertEquals("mg/dL", text(main, R.id.tv_glucose_unit));
        // The shown value becomes the mmol/L reading times 18.01. For example, 5.0 mmol/L is
        // expected to show as about 90.05, within 0.1.
        assertEquals(last.getGlucoseValue() * 18.01f, Float.parseFloat(text(main, R.id.tv_glucose_value)), 0.1);

        // The calibration entry opens the finger-stick form, while the export entry shows an
        // EditDialog instead of starting a screen.
        click(params, R.id.rlCalibration);
        started(params, FingerBloodActivity.class);
        click(params, R.id.rlDataExport);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditDialog);
    }

    @Test
    public void calibrationStoresSensitivityAndIntercept() {
        GlucoseCalibrationActivity calibration = Robolectric.buildActivity(GlucoseCalibrationActivity.class).setup().get();
        // An empty sensitivity is refused with an error set on that field.
        type(calibration, R.id.etSensitivity, "");
        click(calibration, R.id.btSave);
        assertNotNull(((EditText) calibration.findViewById(R.id.etSensitivity)).getError());
        // a lone decimal point is refused and nothing is stored
        type(calibration, R.id.etSensitivity, "1.52");
        type(calibration, R.id.etIntercept, ".");
        click(calibration, R.id.btSave);
        assertNotNull(((EditText) calibration.findViewById(R.id.etIntercept)).getError());
        assertFalse(calibration.isFinishing());
        // The valid sensitivity typed above must still be unsaved, which shows the save writes
        // both fields together or neither.
        assertNotEquals(1.52f, settings.getSensitivity(), 0);
        type(calibration, R.id.etIntercept, "0.3");
        click(calibration, R.id.btSave);
        // With both fields valid, both exact floats land in SettingManager and the screen
        // finishes; the delta of 0 demands the exact parsed value.
        assertEquals(1.52f, settings.getSensitivity(), 0);
        assertEquals(0.3f, settings.getIntercept(), 0);
        assertTrue(calibration.isFinishing());
    }

    @Test
    public void theDeviceListDeletesASensorAfterConfirmation() {
        // Two devices are stored, and CD34, inserted second, is made current. The list puts the
        // current device first, so row 0 is CD34 and row 1 is AB12.
        for (String name : new String[]{"AB12", "CD34"}) {
            DeviceEntity device = new DeviceEntity();
            device.setName(name);
            DBManager.getInstance().insertOrReplaceOneDeviceData(device);
        }
        settings.setBleName("CD34");
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcView);
        assertEquals("CD34", RecordTestBase.text(RecordTestBase.row(rows, 0), R.id.tvBleName));
        // The current row is labelled 使用中 (in use) and the other row 未使用.
        assertEquals("使用中", RecordTestBase.text(RecordTestBase.row(rows, 0), R.id.tvBleState));
        assertEquals("未使用", RecordTestBase.text(RecordTestBase.row(rows, 1), R.id.tvBleState));

        // Cancel in the confirmation dialog keeps both database rows, so only submit deletes.
        RecordTestBase.clickRow(rows, 1, R.id.btnDel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertEquals(2, DBManager.getInstance().queryAllDeviceInfo().size());
        RecordTestBase.clickRow(rows, 1, R.id.btnDel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        // Deleting the row that is not current removes it from the database and from the adapter,
        // and leaves the current name untouched.
        assertEquals(1, DBManager.getInstance().queryAllDeviceInfo().size());
        assertEquals("CD34", DBManager.getInstance().queryAllDeviceInfo().get(0).getName());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("CD34", settings.getBleName());
        // the sensor in use is no longer current once deleted
        RecordTestBase.clickRow(rows, 0, R.id.btnDel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        assertEquals("", settings.getBleName());
    }
}
