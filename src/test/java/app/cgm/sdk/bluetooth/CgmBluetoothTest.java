/*
 * Drives RalvazaBluetooth the way the Monitor tab does, through CGMService and DataReceiver, to
 * the records handed to a ConnectCallback. setUp clears the singletons, grants permissions,
 * creates the service and registers its binder for bind intents. connect() starts the scan by
 * name, idles, then gives the service the start intent RalvazaBluetooth produced, since
 * Robolectric does not deliver it. The tests check which sensor is connected, that backfill starts
 * at stored + 1, that a later reading arrives as realtime, and that a frame with a changed check
 * byte is dropped.
 */
package app.cgm.sdk.bluetooth;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zallanor.sibionicscgm.sensor.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.glucose.device.DataReceiver;
import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.api.RalvazaBluetooth;
import no.ralvaza.android.bean.GjCGMRecord;
import no.ralvaza.android.callback.ConnectCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The Bluetooth stack as the Monitor tab drives it, from RalvazaBluetooth to DataReceiver, against the sensor stand-in.
@RunWith(RobolectricTestRunner.class)
public class CgmBluetoothTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * States in arrival order; the tests read only the last one.
     */
    private final List<Integer> states = new ArrayList<>();
    private final List<GjCGMRecord> records = new ArrayList<>();
    private CGMService service;
    private RalvazaBluetooth ble;
    /**
     * Records the app claims to hold already; with stored = 20, discovery requests from 21.
     */
    private int stored;

    private final ConnectCallback callback = new ConnectCallback() {
        @Override
        public void onConnectionSate(BluetoothDevice device, int state) {
            states.add(state);
        }

        @Override
        public void onServieDiscovered() {
            // as the Monitor tab does: ask for what follows the stored records
            ble.getDataSugar(stored + 1);
        }

        @Override
        public void onDataRecive(GjCGMRecord bean) {
            records.add(bean);
        }
    };

    @Before
    public void setUp() {
        // a fresh process
        CgmBluetooth.instance = null;
        // Without the reset, a singleton from an earlier test would keep that test's service and
        // callbacks.
        RalvazaBluetooth.instance = null;
        DataReceiver.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        // Robolectric does not create a started or bound service: the test does Android's part
        service = Robolectric.buildService(CGMService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, CGMService.class),
                new ComponentName(app, CGMService.class), service.onBind(null));
        ble = RalvazaBluetooth.getInstance(app);
    }

    private void idle(int seconds) {
        // Advances the main looper's clock, running every task posted with a delay up to that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void connect(String name) {
        assertEquals(RalvazaBluetooth.SCAN_RESULT_STATUS_RUNNING_SUCESS, ble.BleBluthtoothConnectStart(name, 60000, callback, 2));
        idle(1);
        // The intent RalvazaBluetooth started the service with; handing it to onStartCommand
        // performs the connect.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        // Two seconds for connecting, service discovery and the backfill.
        idle(2);
    }

    @Test
    public void connectsToTheNamedSensorAndBackfillsFromTheStoredCount() {
        // Named differently from the requested suffix, so it must stay untouched.
        Sensor other = new Sensor("SiSensing ZZ99", "11:22:33:44:55:66", 30);
        Sensor sensor = new Sensor("SiSensing AB12", "01:23:45:67:89:AB", 25);
        stored = 20;
        connect("AB12");

        // No GATT was ever opened on the other device.
        assertTrue(shadowOf(other.device).getBluetoothGatts().isEmpty());
        assertEquals(RalvazaBluetooth.STATE_CONNECTED, (int) states.get(states.size() - 1));
        assertEquals(21, sensor.requested);
        // Readings 21 to 25 of the sensor's 25 give five records.
        assertEquals(5, records.size());
        for (int i = 0; i < 5; i++) {
            GjCGMRecord record = records.get(i);
            assertEquals(21 + i, record.getIndex());
            // The record's value and temperature are the sensor's raw numbers divided by 10.
            assertEquals(Sensor.current(21 + i) / 10f, record.getValue(), 0);
            assertEquals(Sensor.temperature(21 + i) / 10f, record.getTemp(), 0);
            assertFalse(record.isRealtime());
        }

        // Sixty more seconds bring reading 26, delivered as realtime rather than as backfill.
        idle(60);
        assertEquals(6, records.size());
        assertEquals(26, records.get(5).getIndex());
        assertTrue(records.get(5).isRealtime());
    }

    @Test
    public void dropsAFrameWithABadCheckByte() {
        Sensor sensor = new Sensor("SiSensing AB12", "01:23:45:67:89:AB", 3);
        connect("AB12");
        // stored is 0 here, so readings 1 to 3 were backfilled; they are cleared before the frames
        // below.
        records.clear();

        byte[] bad = sensor.frame(4, 4);
        // Changes only the last byte of a frame whose record would carry index 4.
        bad[bad.length - 1]++;
        sensor.send(bad);
        sensor.send(sensor.frame(4, 4));
        idle(1);
        // Only the intact copy becomes a record.
        assertEquals(1, records.size());
        assertEquals(4, records.get(0).getIndex());
    }
}
