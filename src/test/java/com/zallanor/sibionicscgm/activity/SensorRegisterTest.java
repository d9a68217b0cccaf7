/*
 * Adds a sensor from the Monitor tab in two ways: by camera scan and by typing its code. The test
 * checks that bad codes are refused, that an accepted code stores the BLE name, the device row and
 * the sensitivity string, and that the tab switches to the connected view. A second attempt with
 * the same code, from an album photo or by typing, is refused and leaves one device row. The guide
 * page's two buttons are checked to reach the same scan result and the same typing screen.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.fragment.MonitorConnectedFragment;
import com.zallanor.sibionicscgm.fragment.MonitorUnconnectedFragment;
import com.zallanor.sibionicscgm.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.prompt;
import static com.zallanor.sibionicscgm.UiSteps.started;
import static com.zallanor.sibionicscgm.UiSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// B1-B3: with no sensor the Monitor tab offers the two ways to add one; each checks the code and refuses a stored sensor.
@RunWith(RobolectricTestRunner.class)
public class SensorRegisterTest extends MonitorTestBase {
    // 24 characters, "(SI)", the sensor's code
    static final String QR = "010690000000000017250101(SI)" + CODE;

    @Test
    public void scansTheQrCodeOfANewSensor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no device stored, the Monitor tab shows the unconnected fragment.
        assertTrue(UIUtils.getVisibleFragment(main) instanceof MonitorUnconnectedFragment);
        click(main, R.id.btScanQrCode);
        // The scan button starts the scanner for a result; the request intent is kept so the
        // result can be sent back to main later.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class, request.intent).setup().get();
        ZBarView camera = scan.findViewById(R.id.zbar_View);

        // A link that is not a sensor code gets the first prompt.
        camera.see("https://example.com/a-code-of-36-characters");
        assertEquals("这不是硅基传感的二维码哦~", prompt());
        camera.see(QR);
        assertFalse("the camera waits until the prompt is closed", scan.isFinishing());
        // Closing the prompt lets the camera accept the next code.
        tapPrompt();
        // the algorithm refuses a code whose check digit is wrong
        camera.see(QR.substring(0, 35) + "0");
        assertEquals("这不是硅基传感的二维码", prompt());
        tapPrompt();
        camera.see(QR);
        assertTrue(scan.isFinishing());
        // A valid scan ends the scanner with result code 502.
        assertEquals(502, shadowOf(scan).getResultCode());

        // The scanner's result is passed to main, which registers the sensor. The expected name
        // AB12 is the first four characters of the typed code ab121689 in capitals, as the typing
        // test shows.
        shadowOf(main).receiveResult(request.intent, 502, shadowOf(scan).getResultIntent());
        assertEquals("AB12", settings.getBleName());
        assertEquals("AB12", DBManager.getInstance().queryAllDeviceInfo().get(0).getName());
        assertTrue(UIUtils.getVisibleFragment(main) instanceof MonitorConnectedFragment);

        // a stored sensor is refused, here from a picture in the album
        QRCodeScanActivity again = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        // Request code 666, together with the selected-photos extra, stands for a photo picked
        // from the album. picture() writes the code text into a cache file and passes its path.
        again.onActivityResult(666, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picture(QR)));
        assertEquals("该设备已存在,请连接其他传感器!", prompt());
        // The refusal adds no second row.
        assertEquals(1, DBManager.getInstance().queryAllDeviceInfo().size());
    }

    @Test
    public void takesTheTypedCodeOfANewSensor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btConnectionCode);
        InputDeviceInfoActivity input = RecordTestBase.next(main, InputDeviceInfoActivity.class);
        type(input, R.id.vcvDeviceInfo, "ab12168");
        // Seven characters keep the confirm button disabled.
        assertFalse(input.findViewById(R.id.btConfirm).isEnabled());
        type(input, R.id.vcvDeviceInfo, "ab121688");
        click(input, R.id.btConfirm);
        // Eight characters enable confirm, but a code with a wrong check digit is refused with a
        // prompt.
        assertEquals("请输入正确的产品序列号", prompt());
        type(input, R.id.vcvDeviceInfo, "ab121689");
        click(input, R.id.btConfirm);
        assertTrue(input.isFinishing());
        assertEquals("AB12", settings.getBleName());
        // The typed code is also stored, in lower case, as the sensitivity string.
        assertEquals(CODE.toLowerCase(), settings.getSensitivityEncryption());
        assertEquals("AB12", DBManager.getInstance().queryAllDeviceInfo().get(0).getName());
        assertTrue(UIUtils.getVisibleFragment(main) instanceof MonitorConnectedFragment);

        // A fresh input screen given the code already stored must refuse it.
        InputDeviceInfoActivity again = Robolectric.buildActivity(InputDeviceInfoActivity.class).setup().get();
        type(again, R.id.vcvDeviceInfo, CODE);
        click(again, R.id.btConfirm);
        assertEquals("该设备已存在,请连接其他传感器!", prompt());
        assertEquals(1, DBManager.getInstance().queryAllDeviceInfo().size());
    }

    @Test
    public void guidePageOffersTheSameTwoWays() {
        // Main is created first so the test can check that a sensor registered from the guide page
        // changes main's Monitor tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GuidePage2Activity guide = Robolectric.buildActivity(GuidePage2Activity.class).setup().get();
        click(guide, R.id.btScanQrCode);
        ShadowActivity.IntentForResult request = shadowOf(guide).getNextStartedActivityForResult();
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class, request.intent).setup().get();
        ((ZBarView) scan.findViewById(R.id.zbar_View)).see(QR);
        // The scanner's own result code and intent are passed on, not a fixed value.
        shadowOf(guide).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("AB12", DBManager.getInstance().queryAllDeviceInfo().get(0).getName());
        assertTrue(UIUtils.getVisibleFragment(main) instanceof MonitorConnectedFragment);
        click(guide, R.id.btConnectionCode);
        // The second button only opens the typing screen; no code is entered here.
        started(guide, InputDeviceInfoActivity.class);
    }

    private static void tapPrompt() {
        // Closes the latest alert by tapping its positive button, which lets scanning go on.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private ArrayList<String> picture(String text) {
        File file = new File(app.getCacheDir(), "qr.png");
        try (FileWriter w = new FileWriter(file)) {
            w.write(text);
        } catch (IOException e) {
            // The checked IOException is wrapped so that callers need not declare it.
            throw new RuntimeException(e);
        }
        // A modifiable ArrayList is returned because putStringArrayListExtra accepts only
        // ArrayList.
        return new ArrayList<>(Collections.singletonList(file.getPath()));
    }
}
