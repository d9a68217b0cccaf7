package com.zallanor.sibionicscgm.utils;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.eitte.promptdialoglibrary.PromptDialog;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.AboutUsActivity;
import com.zallanor.sibionicscgm.entity.ExportData;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.service.SaveFileService;
import com.zallanor.sibionicscgm.widget.EditDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jxl.Sheet;
import jxl.Workbook;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// E1 up to the share: the export password, then SaveFileService writes one sheet per sensor and
// reports EXPORT_SUCCESS. Its entries (Mine tab, glucose parameters) are not in the build yet, so
// any screen hosts the call.
@RunWith(RobolectricTestRunner.class)
public class ExcelExportTest {
    public final List<String> tags = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onResult(ExportData data) {
        tags.add(data.getTag());
    }

    @Test
    public void theRightPasswordExportsEachSensorsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DBManager.getInstance().insertOrReplaceOneDeviceData(new DeviceEntity(null, "SN0001", "C0:11:22:33:44:55", "13900005555", 1));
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
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ExcelUtils.excelExport(activity, new PromptDialog(activity));
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etContent)).setText("wrong");
        click(dialog.findViewById(R.id.submit));
        assertEquals("密码错误!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etContent)).setText("dccgmsj0");
        click(dialog.findViewById(R.id.submit));
        Intent save = shadowOf(app).getNextStartedService();
        assertEquals(SaveFileService.class.getName(), save.getComponent().getClassName());

        EventBus.getDefault().register(this);
        try {
            SaveFileService service = Robolectric.buildService(SaveFileService.class, save).create().startCommand(0, 1).get();
            waitFor(() -> shadowOf(service).isStoppedBySelf());
            assertTrue(tags.contains("EXPORT_SUCCESS"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        Sheet sheet = Workbook.getWorkbook(new File(ExcelUtils.FILE_PATH)).getSheet(0);
        assertEquals("SN0001-207-01.02.00.23release", sheet.getName());
        assertEquals(4, sheet.getRows());
        assertEquals("8.0", sheet.getCell(5, 3).getContents());
    }
}
