/*
 * Checks the Mine tab of MainActivity: its profile text, the activity each row starts, and the
 * password-gated export. mineTab stores the consent and login flags, builds the activity, switches
 * to the tab and returns MineFragment's view, which each test then clicks through with UiSteps.
 * The export test stores one device and three glucose readings. It then runs SaveFileService by
 * hand from the captured intent, reads the written workbook with jxl, and follows the share dialog
 * to the chooser intent.
 */
package com.zallanor.sibionicscgm.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.UiSteps;
import com.zallanor.sibionicscgm.activity.AboutUsActivity;
import com.zallanor.sibionicscgm.activity.BehaviourRecordActivity;
import com.zallanor.sibionicscgm.activity.DeviceListActivity;
import com.zallanor.sibionicscgm.activity.GlucoseParamsActivity;
import com.zallanor.sibionicscgm.activity.MainActivity;
import com.zallanor.sibionicscgm.activity.RepairPersonInfoActivity;
import com.zallanor.sibionicscgm.activity.ReviewGlucoseAlarmActivity;
import com.zallanor.sibionicscgm.activity.SettingsActivity;
import com.zallanor.sibionicscgm.activity.UserHelpActivity;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.service.SaveFileService;
import com.zallanor.sibionicscgm.utils.ExcelUtils;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.widget.EditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import jxl.Sheet;
import jxl.Workbook;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.waitFor;
import static com.zallanor.sibionicscgm.UiSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A10: the Mine tab shows the profile and opens each screen it names. E1: its export asks the
// password, SaveFileService writes one sheet per sensor, and the workbook is shared.
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Returns the root view of the attached MineFragment, and fails the test if there is none. The
     * flags are stored before the activity is built, so it starts with them already set.
     */
    private static View mineTab() {
        SettingManager settings = SettingManager.getInstance();
        settings.setAgreePrivacy(true);
        settings.setAgreeSelfTest(true);
        settings.setLoginStatus(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMine).performClick();
        // Lets the tab switch's fragment transaction finish before the fragments are listed.
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void mineShowsTheProfileAndOpensEachScreen() {
        SettingManager settings = SettingManager.getInstance();
        settings.setNickName("小李");
        settings.setGender("FEMALE");
        // A birth date exactly 30 years before now.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        settings.setBirthTimeStamp(birth.getTimeInMillis());
        View tab = mineTab();
        assertEquals("小李", ((TextView) tab.findViewById(R.id.tv_account)).getText().toString());
        // on the birthday itself no month is borrowed
        assertEquals("30岁0个月0天", ((TextView) tab.findViewById(R.id.tvAge)).getText().toString());

        // rows[i] must start screens[i], so the two arrays are read in step and must stay the same
        // length, eight each.
        int[] rows = {R.id.rl_set, R.id.rl_device, R.id.tv_edit, R.id.rl_notepad, R.id.rl_param, R.id.rl_alarm, R.id.rl_help, R.id.rl_about};
        Class<?>[] screens = {SettingsActivity.class, DeviceListActivity.class, RepairPersonInfoActivity.class, BehaviourRecordActivity.class,
                GlucoseParamsActivity.class, ReviewGlucoseAlarmActivity.class, UserHelpActivity.class, AboutUsActivity.class};
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        for (int i = 0; i < rows.length; i++) {
            click(tab.findViewById(rows[i]));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theRightPasswordExportsEachSensorsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UiSteps.mountExternalStorage();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // One device is stored, and the three readings below carry its name, so the export has
        // exactly one sensor to write.
        DBManager.getInstance().insertOrReplaceOneDeviceData(new DeviceEntity(null, "SN0001", "C0:11:22:33:44:55", "13900005555", 1));
        // Reading i gets pmId i and glucose 5 + i, so the values are 6, 7 and 8.
        for (int i = 1; i <= 3; i++) {
            BloodGlucoseEntity row = new BloodGlucoseEntity();
            row.setBleName("SN0001");
            row.setPhoneNumber("13900005555");
            row.setMacAddress("C0:11:22:33:44:55");
            row.setSensitivity("1.0");
            row.setPmId(i);
            row.setGlucoseValue(5 + i);
            DBManager.getInstance().insertGlucose(row);
        }
        View tab = mineTab();
        click(tab.findViewById(R.id.rl_export));
        // The export row opens an EditDialog that asks for the password.
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etContent)).setText("wrong");
        click(dialog.findViewById(R.id.submit));
        // A wrong password only raises a toast, and the dialog stays open for another try.
        assertEquals("密码错误!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etContent)).setText("dccgmsj0");
        click(dialog.findViewById(R.id.submit));
        // With the accepted password the dialog starts SaveFileService. Robolectric records the
        // start intent instead of running the service.
        Intent save = shadowOf(app).getNextStartedService();
        assertEquals(SaveFileService.class.getName(), save.getComponent().getClassName());

        // The recorded intent is fed to a service built here; startCommand(0, 1) passes no flags
        // and start id 1.
        SaveFileService service = Robolectric.buildService(SaveFileService.class, save).create().startCommand(0, 1).get();
        // Polls until the service has stopped itself, and only then reads the workbook it wrote.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        Sheet sheet = Workbook.getWorkbook(new File(ExcelUtils.FILE_PATH)).getSheet(0);
        // The sheet is named after the sensor's name followed by a fixed suffix.
        assertEquals("SN0001-207-01.02.00.23release", sheet.getName());
        // Four rows: a header plus the three readings.
        assertEquals(4, sheet.getRows());
        // Column 5 of row 3 holds the last reading, 5 + 3 = 8, written as "8.0".
        assertEquals("8.0", sheet.getCell(5, 3).getContents());

        // the Mine tab offers the workbook and shares it through the FileProvider
        while (shadowOf(app).getNextStartedActivity() != null) ;
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "SiSensingCGM.xls"));
        // The click starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream must be a FileProvider content URI under the reports path, not a plain
        // file path.
        assertEquals("content://com.zallanor.sibionicscgm.fileprovider/reports/SiSensingCGM-207-01.02.00.23release.xls",
                String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM)));
    }
}
