package com.zallanor.sibionicscgm.activity;

import android.content.Intent;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.fragment.MonitorUnconnectedFragment;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.widget.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A1: the launcher leads through privacy consent, the self-test notice and login to the tabs.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartGoesThroughConsentSelfTestAndLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.submit).performClick();
        assertTrue(SettingManager.getInstance().isAgreePrivacy());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelfTestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        SelfTestActivity selfTest = Robolectric.buildActivity(SelfTestActivity.class, next).setup().get();
        selfTest.findViewById(R.id.btConfirm).performClick();
        assertTrue(SettingManager.getInstance().isAgreeSelfTest());
        assertEquals(VerifyCodeLoginActivity.class.getName(), shadowOf(selfTest).getNextStartedActivity().getComponent().getClassName());

        // agreed but not logged in: straight to login
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(VerifyCodeLoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(SettingManager.getInstance().isAgreePrivacy());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInStartShowsTheTabs() {
        SettingManager settings = SettingManager.getInstance();
        settings.setAgreePrivacy(true);
        settings.setAgreeSelfTest(true);
        settings.setLoginStatus(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        // the Monitor tab comes first, unconnected while no sensor is registered
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MonitorUnconnectedFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());
    }
}
