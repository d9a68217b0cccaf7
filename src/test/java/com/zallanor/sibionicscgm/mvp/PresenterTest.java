/*
 * Runs each presenter against the HTTP server held by the base class, with one shared view object
 * catching whatever the presenter reports. Each test wires a presenter to its model and that view,
 * then calls one action. It then waits through result() for the report and checks the reply code
 * along with what the server recorded or what the local database now holds. setUp registers a
 * token so calls that send TOKEN pass the server's authorization check.
 */
package com.zallanor.sibionicscgm.mvp;

import android.content.Context;

import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.FindDeviceBean;
import com.zallanor.sibionicscgm.mvp.bloodGlucose.repair.BloodGlucoseRepairModelImp;
import com.zallanor.sibionicscgm.mvp.bloodGlucose.repair.BloodGlucoseRepairPresenter;
import com.zallanor.sibionicscgm.mvp.bloodGlucose.repair.BloodGlucoseRepairView;
import com.zallanor.sibionicscgm.mvp.bloodGlucose.submit.BloodGlucoseSubmitModelImp;
import com.zallanor.sibionicscgm.mvp.bloodGlucose.submit.BloodGlucoseSubmitPresenter;
import com.zallanor.sibionicscgm.mvp.bloodGlucose.submit.BloodGlucoseSubmitView;
import com.zallanor.sibionicscgm.mvp.device.bind.DeviceBindModelImp;
import com.zallanor.sibionicscgm.mvp.device.bind.DeviceBindPresenter;
import com.zallanor.sibionicscgm.mvp.device.bind.DeviceBindView;
import com.zallanor.sibionicscgm.mvp.device.find.DeviceFindModelImp;
import com.zallanor.sibionicscgm.mvp.device.find.DeviceFindPresenter;
import com.zallanor.sibionicscgm.mvp.device.find.DeviceFindView;
import com.zallanor.sibionicscgm.mvp.user.UserModelImp;
import com.zallanor.sibionicscgm.mvp.user.UserPresenter;
import com.zallanor.sibionicscgm.mvp.user.UserView;
import com.zallanor.sibionicscgm.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallanor.sibionicscgm.UiSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// F2: each presenter's call reaches its endpoint on the server stand-in and reports to its view.
@RunWith(RobolectricTestRunner.class)
public class PresenterTest extends ServerTest {
    private static final String PHONE = "13900004444";
    private static final String TOKEN = "Bearer:t1";
    private static final String MAC = "C0:11:22:33:44:55";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One view is shared by every test; its result field is the only path from a presenter's
     * callback to the assertions.
     */
    private final Views view = new Views();

    @Before
    public void setUp() {
        // The server's authorization check strips the seven-character "Bearer:" prefix from TOKEN
        // and looks up t1 here, so calls sending TOKEN pass, while any other token gets 401.
        server.tokens.put("t1", PHONE);
    }

    @Test
    public void userPresenterRegistersAndLogsIn() {
        UserPresenter presenter = new UserPresenter();
        presenter.registerModel(new UserModelImp(context));
        presenter.registerView(view);
        presenter.register(PHONE, "secret1");
        // The server stores the phone and password from the registration body, which the next line
        // reads back from its accounts map.
        assertEquals(201, ((CommonResultBean) result()).getCode());
        assertEquals("secret1", server.accounts.get(PHONE));
        // Login succeeds only because the password matches the one just registered; the server
        // answers 401 to an empty or different password.
        presenter.login(PHONE, "secret1");
        assertEquals(200, ((CommonResultBean) result()).getCode());
    }

    @Test
    public void deviceBindPresenterSendsTheDeviceAndMarksItUploaded() {
        // The last constructor argument is the upload flag read back by getUpload; it starts at 0,
        // and bind is expected to set it to 1.
        DeviceEntity device = new DeviceEntity(null, "SN0001", MAC, PHONE, 0);
        DBManager.getInstance().insertOrReplaceOneDeviceData(device);
        DeviceBindPresenter presenter = new DeviceBindPresenter();
        presenter.registerModel(new DeviceBindModelImp(context));
        presenter.registerView(view);
        presenter.bind(TOKEN, device);
        assertEquals(201, ((CommonResultBean) result()).getCode());
        // The server keys a bound device by the account in the request path, a slash and the
        // body's name field, here PHONE + "/SN0001", and adds userAccount from that path.
        assertEquals(PHONE, server.devices.get(PHONE + "/SN0001").get("userAccount").getAsString());
        assertEquals(1, DBManager.getInstance().queryAllDeviceInfo().get(0).getUpload());
        // the user's second sensor, sent as the app's screens make it (no MAC address)
        presenter.bind(TOKEN, new DeviceEntity(null, "SN0002", null, PHONE, -1));
        assertEquals(201, ((CommonResultBean) result()).getCode());
        // A different name gives a different key, so SN0002 makes a second entry rather than a 409
        // for an already bound key.
        assertEquals(2, server.devices.size());
    }

    @Test
    public void deviceFindPresenterAsksWithTheToken() {
        DeviceFindPresenter presenter = new DeviceFindPresenter();
        presenter.registerModel(new DeviceFindModelImp());
        presenter.registerView(view);
        presenter.find(TOKEN, 0, 10, PHONE, MAC);
        assertEquals(200, ((FindDeviceBean) result()).getCode());
        // Reads the first recorded request, so nothing else may reach the server earlier in this
        // test; page 0 and size 10 pass through as query parameters.
        assertTrue(server.received.get(0).startsWith("GET /device/pageDevice?page=0&size=10&phone=" + PHONE));
        // "unknown" is not in the server's token map, so pageDevice answers HTTP 401 and the
        // presenter reports through onError, whose message is checked for 401.
        presenter.find("Bearer:unknown", 0, 10, PHONE, MAC);
        assertTrue(((String) result()).contains("401"));
    }

    @Test
    public void submitPresenterUploadsTheUnsentRowsOfASensor() {
        for (int i = 1; i <= 2; i++) {
            // Two unsent rows (upload -1, finger-stick value 0) for sensor SN0001, with pmIds 1
            // and 2.
            DBManager.getInstance().insertGlucose(glucose(i, 0, -1));
        }
        BloodGlucoseSubmitPresenter presenter = new BloodGlucoseSubmitPresenter();
        presenter.registerModel(new BloodGlucoseSubmitModelImp(context));
        presenter.registerView(view);
        presenter.sumbit(TOKEN, "SN0001", PHONE);
        assertEquals(201, ((CommonResultBean) result()).getCode());
        assertEquals(2, server.glucose.size());
        // The server copies userAccount and macAddress from the two path segments after /glucose,
        // so these checks show that the submit path carries the phone and then the sensor name,
        // not the MAC.
        assertEquals(PHONE, server.glucose.get(0).get("userAccount").getAsString());
        assertEquals("SN0001", server.glucose.get(0).get("macAddress").getAsString());
        // The local rows are marked sent after the view gets its report, so the test polls until
        // no unsent SN0001 row is left instead of checking once.
        waitFor(() -> DBManager.getInstance().queryUnPostGlucoseData("SN0001").isEmpty());
    }

    @Test
    public void repairPresenterUploadsAFingerStickRowAndFlagsIt() {
        // One row already uploaded (upload 1) with finger-stick value 5.6; its database id must
        // appear in the request path.
        long id = DBManager.getInstance().insertGlucose(glucose(7, 5.6f, 1));
        BloodGlucoseRepairPresenter presenter = new BloodGlucoseRepairPresenter();
        presenter.registerModel(new BloodGlucoseRepairModelImp(context));
        presenter.registerView(view);
        presenter.repair(TOKEN, PHONE, "SN0001");
        assertEquals(1, ((BloodGlucoseEntity) result()).getFingerStickFlag());
        // Four path segments make the server demand a valid token; the space after the id in the
        // expected prefix, where the body starts, pins the id as the last segment with no query.
        assertTrue(server.received.get(0).startsWith("POST /glucose/" + PHONE + "/" + MAC + "/" + id + " "));
        // This is checked without waiting, so the row must already have stopped matching the
        // finger-stick query for SN0001 when the view reports.
        assertTrue(DBManager.getInstance().queryFingerStickGlucoseData("SN0001", 1).isEmpty());
    }

    /**
     * Every row built here belongs to sensor SN0001 at MAC, so the submit and repair queries by
     * SN0001 find it.
     */
    private static BloodGlucoseEntity glucose(long pmId, float fingerStick, int upload) {
        BloodGlucoseEntity entity = new BloodGlucoseEntity();
        entity.setPmId(pmId);
        entity.setBleName("SN0001");
        entity.setMacAddress(MAC);
        entity.setGlucoseCheckValue(fingerStick);
        entity.setUpload(upload);
        return entity;
    }

    /** The view's next report, taken from it. */
    private Object result() {
        // The presenter's report may arrive after its call returns, so this polls until some
        // callback has set result.
        waitFor(() -> view.result != null);
        Object result = view.result;
        // Clearing after reading makes the next call wait for a new report; otherwise a second
        // check in the same test would see the previous bean at once.
        view.result = null;
        return result;
    }

    /**
     * One object implements all five view interfaces, and every callback writes the same field, so
     * each test casts result() to the type its presenter reports: CommonResultBean,
     * FindDeviceBean, BloodGlucoseEntity or, from onError, a String.
     */
    private static class Views implements UserView, DeviceBindView, DeviceFindView, BloodGlucoseSubmitView, BloodGlucoseRepairView {
        /**
         * volatile, so a report written on another thread is visible to the polling in result().
         */
        volatile Object result;

        @Override
        public void onComplete(Object object) {
            result = object;
        }

        @Override
        public void onComplete(CommonResultBean bean) {
            result = bean;
        }

        @Override
        public void onComplete(FindDeviceBean bean) {
            result = bean;
        }

        @Override
        public void onComplete(BloodGlucoseEntity entity) {
            result = entity;
        }

        @Override
        public void onError(String msg) {
            result = msg;
        }
    }
}
