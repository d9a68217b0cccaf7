/*
 * Drives RepairPersonInfoActivity in its first-time mode (no extra) and its edit mode
 * (PARAMS_REPAIR_INFO true). Each save is checked in SettingManager and in the JSON the fake
 * server stores in profiles under the phone number. setUp stores that phone number first, because
 * the lookups in server.profiles use it as the key. The weight ruler and the breakfast time picker
 * are also checked, the latter in a UTC+8 default time zone.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.ServerTest;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.started;
import static com.zallanor.sibionicscgm.UiSteps.type;
import static com.zallanor.sibionicscgm.UiSteps.waitFor;
import static com.zallanor.sibionicscgm.UiSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A6: the profile in first-time and edit modes, saved locally and sent with PUT /user/{account}.
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTest {
    private static final String PHONE = "13900003333";

    @Before
    public void setUp() {
        SettingManager.getInstance().setPhoneNumber(PHONE);
    }

    @Test
    public void firstTimeProfileIsSentThenTheGuideOpens() {
        RepairPersonInfoActivity info = Robolectric.buildActivity(RepairPersonInfoActivity.class).setup().get();
        // First-time mode labels the action "完成" and hides the back control.
        assertEquals("完成", text(info, R.id.tv_tab_et_to));
        assertEquals(View.GONE, info.findViewById(R.id.tv_loginBack).getVisibility());

        click(info, R.id.rlUserName);
        Intent nick = started(info, SetNickNameActivity.class);
        SetNickNameActivity nickName = Robolectric.buildActivity(SetNickNameActivity.class, nick).setup().get();
        type(nickName, R.id.etNickName, "小明");
        click(nickName, R.id.tv_tab_et);
        assertEquals(Activity.RESULT_OK, shadowOf(nickName).getResultCode());
        // The result goes back with no data intent, so the name shown next does not come from the
        // result intent.
        shadowOf(info).receiveResult(nick, Activity.RESULT_OK, null);
        assertEquals("小明", text(info, R.id.tvUserName));

        pickSex(info, "男");
        click(info, R.id.tv_tab_et_to);
        // Saving finishes the screen asynchronously, so the test waits before reading what the
        // server received.
        waitFor(info::isFinishing);
        JsonObject sent = server.profiles.get(PHONE);
        assertEquals("小明", sent.get("nickname").getAsString());
        // "男" is sent as sex 0 and kept locally as "MALE"; the edit test shows "女" sent as 1.
        assertEquals(0, sent.get("sex").getAsInt());
        assertEquals("MALE", SettingManager.getInstance().getGender());
        // Only first-time mode goes on to GuidePage0Activity; edit mode returns RESULT_OK and
        // starts nothing.
        started(info, GuidePage0Activity.class);
    }

    @Test
    public void editedProfileIsSentAndTheScreenReturns() {
        SettingManager.getInstance().setNickName("老王");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), RepairPersonInfoActivity.class)
                .putExtra("PARAMS_REPAIR_INFO", true);
        RepairPersonInfoActivity info = Robolectric.buildActivity(RepairPersonInfoActivity.class, edit).setup().get();
        assertEquals("保存", text(info, R.id.tv_tab_et_to));
        // Edit mode labels the action "保存" and shows the nickname already in SettingManager.
        assertEquals("老王", text(info, R.id.tvUserName));

        pickSex(info, "女");
        click(info, R.id.tv_tab_et_to);
        waitFor(info::isFinishing);
        assertEquals(1, server.profiles.get(PHONE).get("sex").getAsInt());
        assertEquals("老王", server.profiles.get(PHONE).get("nickname").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void theWeightPickerStoresTheRulersWeight() {
        SettingManager.getInstance().setWeightKg(60f);
        WeightKgSelectActivity weight = Robolectric.buildActivity(WeightKgSelectActivity.class).setup().get();
        RecordTestBase.drag(weight.findViewById(R.id.rulerViewKg), 25);
        click(weight, R.id.btComplete);
        // From a starting 60 kg, a drag of 25 on the ruler leaves 62.5 kg, a change of 2.5 kg.
        assertEquals(62.5f, SettingManager.getInstance().getWeightKg(), 0.001f);
        assertTrue(weight.isFinishing());
    }

    @Test
    public void mealTimesBeforeEightShowOnAPhoneEastOfUtc() {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Shanghai is UTC+8, so 07:30 local is 23:30 UTC on the previous day; the default
        // zone is restored in finally so other tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            RepairPersonInfoActivity info = Robolectric.buildActivity(RepairPersonInfoActivity.class).setup().get();
            click(info, R.id.rlBreakfastTime);
            TimePicker picker = (TimePicker) RecordTestBase.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TimePicker);
            picker.setHour(7);
            picker.setMinute(30);
            String ok = info.getString(android.R.string.ok);
            // The dialog's confirm button is found by the platform's own "ok" string rather than
            // by id.
            click(RecordTestBase.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof Button && ok.contentEquals(((Button) v).getText())));
            // A fresh activity is built so the time is read back from what was saved, not from the
            // screen the dialog updated.
            info = Robolectric.buildActivity(RepairPersonInfoActivity.class).setup().get();
            assertEquals("07:30", text(info, R.id.tvBreakfastTime));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Opens the sex dialog, clicks the view showing the given text and checks the same text on the
     * form.
     */
    private static void pickSex(RepairPersonInfoActivity info, String sex) {
        click(info, R.id.rlSex);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sex));
        assertEquals(sex, text(info, R.id.tvSex));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
