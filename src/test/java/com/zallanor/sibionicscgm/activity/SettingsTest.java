/*
 * Logs out from the settings screen after seeding a logged-in phone and one stored device. The
 * test checks that the login flag and phone are cleared, that no device row is left and that the
 * code-login screen opens.
 */
package com.zallanor.sibionicscgm.activity;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.started;
import static com.zallanor.sibionicscgm.UiSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A9: logging out empties the settings and the tables and shows the login screen.
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void logoutClearsSettingsAndTablesThenShowsLogin() {
        SettingManager settings = SettingManager.getInstance();
        settings.setPhoneNumber("13812345678");
        settings.setLoginStatus(true);
        DeviceEntity device = new DeviceEntity();
        device.setName("AB12");
        // One device row is added so that an empty result after logout shows the rows were
        // removed.
        DBManager.getInstance().insertOrReplaceOneDeviceData(device);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(activity, R.id.btExit);
        // Logout asks for confirmation; the dialog's submit button carries it out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        // Logout finishes asynchronously, so the test waits until the screen is finishing and the
        // next screen has been started.
        waitFor(() -> activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null);

        started(activity, VerifyCodeLoginActivity.class);
        assertFalse(settings.getLoginStatus());
        assertEquals("", settings.getPhoneNumber());
        // Logout drops the tables, so they are created again before the query; an empty list then
        // means no rows remain rather than a missing table.
        DBManager.getInstance().createAllTable();
        assertTrue(DBManager.getInstance().queryAllDeviceInfo().isEmpty());
    }
}
