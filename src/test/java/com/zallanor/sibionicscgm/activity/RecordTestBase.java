/*
 * Sets up a logged-in user and drives activities the way a user would, for the record-screen tests
 * that extend this class. Each test starts with a fresh AppServer and settings whose sensor began
 * at 2024-03-10 08:00. Each test ends by stopping the server and closing the database. The gesture
 * helpers let the main looper run before and after each tap, so work posted by a click has
 * finished before a test checks the result. Views are found by walking the view tree, so dialogs
 * and list rows can be reached without ids.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.UiSteps;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.server.AppServer;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// What the record tests share: a logged-in user whose sensor started at FIRST, the server stand-in, and user gestures.
public abstract class RecordTestBase {
    static final String PHONE = "13812345678";
    static final String BLE = "AAAA";
    AppServer server;

    @Before
    public void setUpUser() throws Exception {
        // Rebuilt before every test, so events recorded in one test never reach the next.
        server = new AppServer(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        SettingManager s = SettingManager.getInstance();
        s.setPhoneNumber(PHONE);
        s.setBleName(BLE);
        s.setBleMac("C0:11:22:33:44:55");
        // time(10, 8, 0) is 08:00 on March 10, so the sensor is already running before any record
        // made later that day.
        s.setFirstTime(time(10, 8, 0));
        // Clears any current glucose reading that an earlier test in the same process left behind.
        Tools.setCurrentGlucose(0);
    }

    @After
    public void tearDownServer() {
        // The server stops first, then the database closes, so no late server reply is handled
        // against a closed database.
        server.stop();
        DBManager.getInstance().closeDB();
    }

    /** 2024-03-(day) hh:mm */
    static long time(int day, int hour, int minute) {
        // The calendar uses the default time zone, so the result is local wall-clock time.
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so two calls with the same arguments give the
        // same millisecond value.
        c.clear();
        c.set(2024, Calendar.MARCH, day, hour, minute);
        return c.getTimeInMillis();
    }

    static void glucoseRow(long pmId, float value) {
        BloodGlucoseEntity e = BloodGlucoseEntity.getInstance();
        e.setBleName(BLE);
        e.setPmId(pmId);
        // The right index is the PmId as text, so pmId 61 is stored with index "61".
        e.setRightIndex(String.valueOf(pmId));
        e.setGlucoseValue(value);
        // A positive result means the row was inserted; anything else fails the test at this point
        // rather than later in a query.
        assertTrue(DBManager.getInstance().insertGlucose(e) > 0);
    }

    static RecordEventEntity lastRecord() {
        return DBManager.getInstance().queryRecentlyOneEventRecordData();
    }

    static void assertRecord(RecordEventEntity e, String name, String startTime, int index, float usage, String unit) {
        assertEquals(name, e.getName());
        assertEquals(startTime, e.getStartTime());
        assertEquals(index, e.getGlucoseLeftIndex());
        // Usage is a float, so it is compared within 0.001 and not for exact equality.
        assertEquals(usage, e.getUsage(), 0.001);
        assertEquals(unit, e.getUnit());
        // Every record must belong to the user set up in setUpUser.
        assertEquals(PHONE, e.getPhoneNumber());
    }

    /** The event the server received last for the user, once it has as many as expected. */
    JsonObject serverEvent(int count) {
        // Uploads are asynchronous, so this polls until the server holds at least count events for
        // the user.
        waitFor(() -> server.events.containsKey(PHONE) && server.events.get(PHONE).size() >= count);
        List<com.google.gson.JsonElement> events = server.events.get(PHONE);
        // count is 1-based: serverEvent(2) returns the second event the server received.
        return events.get(count - 1).getAsJsonObject();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through creation, start and resume, so its views exist and
        // its listeners are set.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the given one just opened. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Reading the next started intent removes it from the shadow's queue, so a second call
        // sees the activity started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // Fails early when a tap opened a different screen than expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    static void click(View view) {
        // Running pending main-thread work first lets a view that is enabled by a posted task be
        // clickable now.
        ShadowLooper.idleMainLooper();
        assertTrue("disabled", view.isEnabled());
        // performClick returns false when no click listener handled the tap, so a view with no
        // listener fails here.
        assertTrue(view.performClick());
        // Runs whatever the click posted, such as dialogs or fragment changes, before the caller
        // checks the result.
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the text in the dialog on top (a sheet item, a period). */
    static void clickInDialog(String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches. If no
        // view matches, find returns null and the click fails.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())));
    }

    /** Sets the shown time picker to 2024-03-(day) hh:mm and confirms. */
    static void pickTime(int day, int hour, int minute) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(root, v -> v instanceof DatePicker)).updateDate(2024, Calendar.MARCH, day);
        TimePicker tp = (TimePicker) find(root, v -> v instanceof TimePicker);
        tp.setHour(hour);
        tp.setMinute(minute);
        // The confirm button is found by the platform's own OK label, so the search does not
        // depend on the dialog's layout ids.
        String ok = root.getContext().getString(android.R.string.ok);
        click(find(root, v -> v instanceof Button && ok.contentEquals(((Button) v).getText())));
    }

    /** Drags the ruler left by the given number of steps (right when negative). */
    static void drag(View ruler, int steps) {
        // Each step is 8 dp. With a density of 1, steps = 2 gives dx = 16, so the finger moves
        // from x = 500 to x = 484.
        float x = 500, dx = steps * 8 * ruler.getResources().getDisplayMetrics().density;
        // DOWN, MOVE and UP share the same down time and are 10 ms apart, which the view reads as
        // a single drag.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - dx, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x - dx, 10, 0));
    }

    /** Taps the child view of a list row. */
    static void clickRow(RecyclerView list, int position, int childId) {
        click(row(list, position).findViewById(childId));
    }

    /** The row as the list shows it. */
    static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        // Scrolling alone does not create the row holder; the measure and layout below do.
        list.scrollToPosition(position);
        // A fixed 480 by 4000 pixel size is large enough that the target row is laid out in the
        // test.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // call then fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View find(View root, java.util.function.Predicate<View> match) {
        // This is a depth-first search that checks a parent before its children, so the first
        // match in tree order wins.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), match);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition) {
        UiSteps.waitFor(condition);
    }
}
