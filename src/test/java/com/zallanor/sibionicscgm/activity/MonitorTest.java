/*
 * Runs the Monitor tab of MainActivity against Sensor objects, whose index field counts the
 * minutes they have measured. MonitorTestBase registers a sensor code, lets CGMService connect,
 * and advances the main looper by whole minutes until the database thread has stored the readings.
 * The tests cover catching up on missed readings and showing the newest, the warm-up countdown and
 * icon bar, and Bluetooth going off and on. They also cover reconnecting after a drop, a faulty
 * reading during and after warm-up, and expiry after fourteen days. Each step checks screen text,
 * settings flags, stored counts or the notification.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.UiSteps;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.fragment.MonitorConnectedFragment;
import com.zallanor.sibionicscgm.fragment.MonitorUnconnectedFragment;
import com.zallanor.sibionicscgm.sensor.Sensor;
import com.zallanor.sibionicscgm.utils.UIUtils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// B4, B5, B10 and the icon bar (C8): the Monitor tab against the sensor stand-in.
@RunWith(RobolectricTestRunner.class)
public class MonitorTest extends MonitorTestBase {

    @Test
    public void asksForWhatIsMissingAndShowsTheReadings() {
        // 20 readings stored by an earlier session of a sensor started 64 minutes ago
        settings.setFirstTime(System.currentTimeMillis() - 64 * 60000L);
        // Readings 1 to 20 are already in the database, so only those after them should be asked
        // for.
        for (int i = 1; i <= 20; i++) {
            BloodGlucoseEntity e = new BloodGlucoseEntity();
            e.setBleName("AB12");
            e.setPmId(i);
            e.setRightIndex("0");
            DBManager.getInstance().insertGlucose(e);
        }
        // A second sensor with another name and address must be ignored, and no GATT is ever
        // opened to it.
        Sensor other = new Sensor("ZZ99", "11:22:33:44:55:66", 64);
        Sensor sensor = new Sensor("AB12", MAC, 64);
        MainActivity main = mainWith(CODE);
        // A registered code alone shows the connected fragment, before any connection is made.
        assertTrue(UIUtils.getVisibleFragment(main) instanceof MonitorConnectedFragment);
        connect();
        stored("AB12", 64);
        // The sensor recorded a request for 21, the first index after the 20 already stored.
        assertEquals(21, sensor.requested);
        assertTrue(shadowOf(other.device).getBluetoothGatts().isEmpty());
        assertEquals("设备已连接", text(main, R.id.tvBleState));

        // the next minute's reading, sent as it is measured
        minutes(sensor, 1);
        BloodGlucoseEntity last = DBManager.getInstance().queryLastGlucoseData("AB12");
        // One minute later, reading 65 is the newest one stored.
        assertEquals(65, last.getPmId());
        assertEquals(Tools.getGlucoseValueNoUnit(last.getGlucoseValue(), settings), text(main, R.id.tv_glucose_value));
        assertEquals("mmol/L", text(main, R.id.tv_glucose_unit));
        assertEquals("No: 13", text(main, R.id.tvUpdateNum));
        assertEquals("数据更新: " + DateUtil.timestampToDateYYMMDD_HHMM1(last.getProcessedTimeMills()), text(main, R.id.tvUpdateTime));
        // flat arrow, the conclusion for 3.9..6.1 mmol/L and its advice, 13 days left
        assertEquals(90, UIUtils.getVisibleFragment(main).getView().findViewById(R.id.tvDownOrUp).getRotation(), 0);
        assertEquals("血糖理想", text(main, R.id.tvConclusion));
        assertNotEquals("--", text(main, R.id.tvMedicalAdvice));
        assertEquals("距离失效时间:13天", text(main, R.id.tvDeadline));
        // the 6-hour curve holds the readings of every fifth minute from 60 on; highest, lowest, range
        LineChart chart = UIUtils.getVisibleFragment(main).getView().findViewById(R.id.char_view);
        ILineDataSet curve = chart.getData().getDataSetByIndex(0);
        int points = 0;
        for (int i = 0; i < curve.getEntryCount(); i++) {
            if (curve.getEntryForIndex(i).getData() != null) points++;
        }
        // Only entries that carry data are real readings. With readings at minutes 60 and 65 in
        // the window, that makes two.
        assertEquals(2, points);
        float max = Float.parseFloat(text(main, R.id.tvBgMax)), min = Float.parseFloat(text(main, R.id.tvBgMin));
        assertEquals(last.getGlucoseValue(), max, 0.1);
        // The wave is the maximum minus the minimum, and the tolerance is a little above 0.1 to
        // absorb the rounding of three separately shown figures.
        assertEquals(max - min, Float.parseFloat(text(main, R.id.tvBgMaxWave)), 0.11);

        // B10: the reading as a notification, and CGMService in the foreground with it
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 has the value, two spaces and the conclusion as its title.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(Tools.getGlucoseValue(last.getGlucoseValue(), settings) + "  " + Tools.getGlucoseConclusion(last.getGlucoseValue(), last.getProcessedTimeMills()),
                shadowOf(n).getContentTitle().toString());
        assertTrue(shadowOf(service).getLastForegroundNotification() != null);
    }

    @Test
    public void countsDownTheWarmUpHourAndOpensQuickCheckIn() {
        Sensor sensor = new Sensor("AB12", MAC, 20);
        MainActivity main = connected(sensor, CODE);
        // At index 20 the countdown shows 60 − 20 = 40 minutes, and one minute later 39.
        assertEquals("40", text(main, R.id.tv_glucose_value));
        assertEquals("倒计时(min)", text(main, R.id.tv_glucose_unit));
        minutes(sensor, 1);
        assertEquals("39", text(main, R.id.tv_glucose_value));

        // the icon bar: sport opens the quick check-in, sugar the finger-stick form
        RecyclerView bar = UIUtils.getVisibleFragment(main).getView().findViewById(R.id.rcView);
        RecordTestBase.clickRow(bar, 1, R.id.ivLogo);
        assertEquals("运动快速打卡", RecordTestBase.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvRecordName));
        RecordTestBase.clickRow(bar, 5, R.id.ivLogo);
        RecordTestBase.next(main, FingerBloodActivity.class);
    }

    @Test
    public void followsBluetoothOffAndOnAndReconnectsAfterADrop() {
        Sensor sensor = new Sensor("AB12", MAC, 64);
        MainActivity main = connected(sensor, CODE);

        // The adapter is switched off on its shadow and announced by broadcast, as the system
        // would do, and the tab falls back to 点击连接.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle(1);
        assertEquals("点击连接", text(main, R.id.tvBleState));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Switching on leads to a new connection request, which connect() hands to CGMService.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        connect();
        assertEquals("设备已连接", text(main, R.id.tvBleState));

        // the link drops; the monitor connects again by itself and asks for what it missed
        List<BluetoothGatt> gatts = shadowOf(sensor.device).getBluetoothGatts();
        // The most recent GATT is the live one, and dropping it makes the tab show that it is
        // connecting again.
        shadowOf(gatts.get(gatts.size() - 1)).notifyDisconnection(MAC);
        idle(1);
        assertEquals("设备连接中", text(main, R.id.tvBleState));
        // Three readings are measured while the link is down, and after reconnecting all of them
        // must be stored before readings continue.
        sensor.index += 3;
        connect();
        assertEquals("设备已连接", text(main, R.id.tvBleState));
        stored("AB12", sensor.index);
        minutes(sensor, 1);
    }

    @Test
    public void aFaultyReadingInTheWarmUpHourMeansReplaceTheSensor() {
        Sensor sensor = new Sensor("AB12", MAC, 30);
        MainActivity main = connected(sensor, CODE);
        // A fault at index 30, inside the warm-up hour, marks the sensor as failed and asks for a
        // replacement.
        sensor.broken = true;
        minutes(sensor, 1);
        assertEquals("传感器已失效", text(main, R.id.tvUsedDay));
        assertEquals("更换传感器", text(main, R.id.tvBleState));
        assertEquals("--", text(main, R.id.tv_glucose_value));

        // replace it: the tab goes back to adding a sensor, and a typed code connects the new one
        RecordTestBase.click(UIUtils.getVisibleFragment(main).getView().findViewById(R.id.llBleState));
        RecordTestBase.click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        assertTrue(UIUtils.getVisibleFragment(main) instanceof MonitorUnconnectedFragment);
        RecordTestBase.click(main, R.id.btConnectionCode);
        InputDeviceInfoActivity input = RecordTestBase.next(main, InputDeviceInfoActivity.class);
        // A new eight-character code registers CD34 and clears the must-remove flag.
        UiSteps.type(input, R.id.vcvDeviceInfo, "CD341687");
        RecordTestBase.click(input, R.id.btConfirm);
        assertTrue(UIUtils.getVisibleFragment(main) instanceof MonitorConnectedFragment);
        assertEquals("CD34", settings.getBleName());
        assertFalse(settings.isCGMMustRemove());
        assertEquals("CD34", text(main, R.id.tvUsedDay));
    }

    @Test
    public void aFaultyReadingAfterTheWarmUpHoldsTheErrorState() {
        Sensor sensor = new Sensor("AB12", MAC, 65);
        MainActivity main = connected(sensor, CODE);
        sensor.broken = true;
        minutes(sensor, 1);
        // At index 65, after warm-up, a fault only hides the value and shows the error notice, and
        // the sensor is kept.
        assertEquals("传感器异常，\n请最多3小时后查看是否恢复", text(main, R.id.tvDeadline));
        assertEquals("--", text(main, R.id.tv_glucose_value));
        // readings after it stay hidden for 30 minutes, also those above the target range
        sensor.broken = false;
        // A high limit of 1 makes every reading above range, yet the value stays hidden during the
        // hold.
        settings.setAimHigh(1f);
        minutes(sensor, 5);
        assertEquals("传感器异常，\n请最多3小时后查看是否恢复", text(main, R.id.tvDeadline));
        assertEquals("--", text(main, R.id.tv_glucose_value));
    }

    @Test
    public void expiresAfterFourteenDaysOfReadings() {
        Sensor sensor = new Sensor("AB12", MAC, 0);
        MainActivity main = mainWith(CODE);
        connect();
        // With the index at 20159, the next minute's reading is number 20160 = 14 × 24 × 60, the
        // end of fourteen days.
        sensor.index = 20159;
        idle(60);
        // Only one stored reading is awaited, not 20160, since the earlier indexes were jumped
        // over.
        stored("AB12", 1);
        assertEquals("传感器已过期", text(main, R.id.tvUsedDay));
        assertEquals("更换传感器", text(main, R.id.tvBleState));
        assertTrue(settings.isCGMInvalid());
    }
}
