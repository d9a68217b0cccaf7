/*
 * Checks the home-screen widget after login and after a unit change. The test stores one 5.0
 * reading, sends the login broadcast and reads the widget's RemoteViews by applying them to a
 * fresh layout. It then switches the unit through GlucoseParamsActivity's dialog and reads the
 * widget again, expecting the value and unit to change while the conclusion text stays the same.
 */
package com.zallanor.sibionicscgm.receiver;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.UiSteps;
import com.zallanor.sibionicscgm.activity.GlucoseParamsActivity;
import com.zallanor.sibionicscgm.constant.BLEConstant;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.Utils;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

// E3: the home-screen widget shows the last stored reading after login, and in mg/dL after the unit
// is switched on the glucose parameters screen.
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void widgetShowsTheLastReadingInTheChosenUnit() {
        Context context = RuntimeEnvironment.getApplication();
        SettingManager settings = SettingManager.getInstance();
        settings.setLoginStatus(true);
        // The stored row below uses the same name, AB12, as the sensor name set here.
        settings.setBleName("AB12");
        settings.setRealtimeMonitorBloodGlucose(true);
        BloodGlucoseEntity row = new BloodGlucoseEntity();
        row.setBleName("AB12");
        row.setPmId(100);
        row.setLeftIndex(100);
        row.setRightIndex("100");
        row.setGlucoseValue(5.0f);
        row.setGlucoseTrend(0);
        row.setProcessedTimeMills(System.currentTimeMillis());
        DBManager.getInstance().insertGlucose(row);

        // This broadcast makes the widget fill in; hostView runs the pending main-looper work
        // before anything is read.
        Utils.sendAppWidgetBroadcast(context, BLEConstant.ACTION_LOGIN_SUCCESS);
        View view = hostView(context);
        assertEquals("5.0", text(view, R.id.tv_glucose_value));
        assertEquals("mmol/L", text(view, R.id.tv_glucose_unit));
        // Kept so it can be compared with the conclusion after the unit change.
        String conclusion = text(view, R.id.tv_conclusion);

        GlucoseParamsActivity params = Robolectric.buildActivity(GlucoseParamsActivity.class).setup().get();
        UiSteps.click(params, R.id.rlUnit);
        // The unit row opens a dialog, and clicking its mg/dL entry is the only trigger here,
        // since the test sends no second broadcast before reading the widget again.
        UiSteps.click(UiSteps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "mg/dL"));
        view = hostView(context);
        // The same 5.0 reading is now expected as 90.1 in mg/dL.
        assertEquals("90.1", text(view, R.id.tv_glucose_value));
        assertEquals("mg/dL", text(view, R.id.tv_glucose_unit));
        assertEquals(conclusion, text(view, R.id.tv_conclusion));
    }

    // What the home screen shows: Robolectric's AppWidgetManager does not pass updates by provider
    // on, so the test applies the widget's RemoteViews as a launcher would.
    private static View hostView(Context context) {
        // Runs queued main-thread work, such as handling the broadcast, so the widget's views are
        // built before they are read.
        ShadowLooper.idleMainLooper();
        // mRemoteViews is a private static field of the provider, so reflection reads whatever
        // RemoteViews it last built.
        RemoteViews views = ReflectionHelpers.getStaticField(RealtimeMonitoringBloodGlucoseAppWidget.class, "mRemoteViews");
        // apply inflates the RemoteViews into real views under a throwaway parent that is never
        // attached.
        return views.apply(context, new FrameLayout(context));
    }

    private static String text(View root, int id) {
        // Each id must name a TextView in the widget layout; a missing id gives null, and the call
        // throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
