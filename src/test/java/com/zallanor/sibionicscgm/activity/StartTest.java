/*
 * Follows a new user from the launcher through every first-run screen, checking at each step which
 * screen the previous one started. A second test shows that refusing privacy consent closes the
 * app. Each screen is built from the intent its predecessor started, so a wrong transition fails
 * at the next started() call. Server calls are asynchronous, so the code request, login and
 * profile steps wait before moving on.
 */
package com.zallanor.sibionicscgm.activity;

import android.widget.CheckBox;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.ServerTest;
import com.zallanor.sibionicscgm.fragment.MonitorUnconnectedFragment;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.widget.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.started;
import static com.zallanor.sibionicscgm.UiSteps.type;
import static com.zallanor.sibionicscgm.UiSteps.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A1, A7: the launcher leads a new user through the self-test notice, login, the first profile and the
// guide pages, then asks for privacy consent before the tabs.
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {
    private static final String PHONE = "13900005555";

    @Test
    public void newUserGoesThroughSelfTestLoginProfileGuidesAndConsent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing agreed and no login, the launcher finishes at once and opens the self-test
        // notice.
        assertTrue(main.isFinishing());
        SelfTestActivity selfTest = Robolectric.buildActivity(SelfTestActivity.class, started(main, SelfTestActivity.class)).setup().get();
        click(selfTest, R.id.btConfirm);
        // Confirming the notice records the agreement in the settings.
        assertTrue(SettingManager.getInstance().isAgreeSelfTest());
        // started again before logging in: straight to login
        started(Robolectric.buildActivity(MainActivity.class).setup().get(), VerifyCodeLoginActivity.class);

        // This reads the intent queued by the self-test screen. The launcher built just above has
        // its own queue, so it does not affect this step.
        VerifyCodeLoginActivity login = Robolectric.buildActivity(VerifyCodeLoginActivity.class, started(selfTest, VerifyCodeLoginActivity.class)).setup().get();
        type(login, R.id.cetPhone, PHONE);
        click(login, R.id.btnGainVerifyCode);
        // The test waits for the server to issue the code before typing it.
        waitFor(() -> server.lastCode(PHONE) != null);
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        type(login, R.id.cetVerifyCode, server.lastCode(PHONE));
        click(login, R.id.btLoginIn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        RepairPersonInfoActivity info = Robolectric.buildActivity(RepairPersonInfoActivity.class, started(login, RepairPersonInfoActivity.class)).setup().get();
        // The profile page finishes after the server replies, so the test waits for that instead
        // of checking at once.
        click(info, R.id.tv_tab_et_to);
        waitFor(info::isFinishing);
        GuidePage0Activity page0 = Robolectric.buildActivity(GuidePage0Activity.class, started(info, GuidePage0Activity.class)).setup().get();
        click(page0, R.id.btNextStep);
        GuidePage1Activity page1 = Robolectric.buildActivity(GuidePage1Activity.class, started(page0, GuidePage1Activity.class)).setup().get();
        click(page1, R.id.btNextStep);

        MainActivity tabs = Robolectric.buildActivity(MainActivity.class, started(page1, MainActivity.class)).setup().get();
        // The consent dialog is the latest dialog shown once the tabs open.
        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        click(privacy.findViewById(R.id.submit));
        assertTrue(SettingManager.getInstance().isAgreePrivacy());
        // Consent keeps the tabs open.
        assertFalse(tabs.isFinishing());
        // the Monitor tab comes first, unconnected while no sensor is registered
        assertTrue(tabs.getSupportFragmentManager().getFragments().get(0) instanceof MonitorUnconnectedFragment);
        assertTrue(tabs.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        // The self-test agreement and login are already set, so the launcher goes straight to the
        // consent dialog.
        SettingManager.getInstance().setAgreeSelfTest(true);
        SettingManager.getInstance().setLoginStatus(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cancel button is tapped directly, without the looper idling or the enabled check
        // that UiSteps.click adds.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(SettingManager.getInstance().isAgreePrivacy());
        // Refusing leaves consent unset and finishes the launcher.
        assertTrue(main.isFinishing());
    }
}
