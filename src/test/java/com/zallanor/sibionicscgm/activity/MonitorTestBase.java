package com.zallanor.sibionicscgm.activity;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zallanor.sibionicscgm.UiSteps;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.sensor.Sensor;
import com.zallanor.sibionicscgm.utils.MonitorUtil;
import com.zallanor.sibionicscgm.utils.UIUtils;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import app.cgm.sdk.bluetooth.CgmBluetooth;
import app.glucose.device.DataReceiver;
import no.ralvaza.android.api.CGMService;
import no.ralvaza.android.api.RalvazaBluetooth;

import static org.robolectric.Shadows.shadowOf;

// What the sensor and monitor tests share: a logged-in user, a fresh process (the Bluetooth stack's and the
// monitor's statics), Android's part of starting CGMService, the launcher and the clock.
public abstract class MonitorTestBase {
    static final String MAC = "01:23:45:67:89:AB";
    // the sensor's 8-character code: name AB12, sensitivity 1.68 (a normal reading), 0.30 (above 25 mmol/L), 9.00 (below 2.2)
    static final String CODE = "AB121689", CODE_HIGH = "AB120307", CODE_LOW = "AB129003";
    final Application app = RuntimeEnvironment.getApplication();
    final SettingManager settings = SettingManager.getInstance();
    CGMService service;

    @Before
    public void setUpProcess() throws Exception {
        CgmBluetooth.instance = null;
        RalvazaBluetooth.instance = null;
        DataReceiver.instance = null;
        for (String field : new String[]{"alarmDialog", "notificationUtils"}) {
            Field f = MonitorUtil.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field level = MonitorUtil.class.getDeclaredField("alarmLevel");
        level.setAccessible(true);
        level.set(null, -1);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not create a started or bound service: the test does Android's part
        service = Robolectric.buildService(CGMService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, CGMService.class),
                new ComponentName(app, CGMService.class), service.onBind(null));
        settings.setAgreePrivacy(true);
        settings.setAgreeSelfTest(true);
        settings.setLoginStatus(true);
        settings.setPhoneNumber("13812345678");
    }

    @After
    public void closeDb() {
        DBManager.getInstance().closeDB();
    }

    /** The launcher, as after a restart with the sensor of this code registered. */
    MainActivity mainWith(String code) {
        settings.setBleName(code.substring(0, 4));
        settings.setSensitivityEncryption(code);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The launcher with this sensor registered and connected, once its readings are stored. */
    MainActivity connected(Sensor sensor, String code) {
        MainActivity main = mainWith(code);
        connect();
        stored("AB12", sensor.index);
        return main;
    }

    /** The sensor measures for some minutes; the monitor stores what it sends. */
    static void minutes(Sensor sensor, int n) {
        idle(60 * n);
        stored("AB12", sensor.index);
    }

    /** Android starts CGMService for the connection the monitor asked for; the sensor answers. */
    void connect() {
        idle(1);
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        idle(2);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for the monitor's database thread to store this many readings. */
    static void stored(String name, int count) {
        UiSteps.waitFor(() -> DBManager.getInstance().countGlucoseByName(name) >= count);
        // the screen refresh the database thread posts
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) UIUtils.getVisibleFragment(main).getView().findViewById(id)).getText().toString();
    }
}
