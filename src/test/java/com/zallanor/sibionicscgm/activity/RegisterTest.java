/*
 * Registers a new phone with the SMS code the server issued, then checks that the app opens
 * password login with the phone and password filled in. It also checks that a phone that already
 * has an account gets no code.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.widget.CheckBox;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.prompt;
import static com.zallanor.sibionicscgm.UiSteps.started;
import static com.zallanor.sibionicscgm.UiSteps.type;
import static com.zallanor.sibionicscgm.UiSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A2: registering a phone with an SMS code, then password login prefilled.
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerTest {
    private static final String PHONE = "13900001111";

    @Test
    public void aNewPhoneIsRegisteredAndOpensPasswordLogin() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.cetPhone, PHONE);
        click(register, R.id.btnGainVerifyCode);
        // The code request is asynchronous; the test waits until the server has issued a code and
        // then types that exact code.
        waitFor(() -> server.lastCode(PHONE) != null);
        type(register, R.id.cetVerifyCode, server.lastCode(PHONE));
        type(register, R.id.cetNewPwd, "secret1");
        ((CheckBox) register.findViewById(R.id.cbAgree)).setChecked(true);
        click(register, R.id.btNextStep);

        // peekNextStartedActivity does not remove the intent, so started() can still check it
        // next.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = started(register, PwdLoginActivity.class);
        assertEquals(PHONE, next.getStringExtra("PARAM_PHONE_NUMBER"));
        assertEquals("secret1", next.getStringExtra("PARAM_PASSWORD_NUMBER"));
        // The server now stores the password that was typed.
        assertEquals("secret1", server.accounts.get(PHONE));
        assertTrue(register.isFinishing());
    }

    @Test
    public void aTakenPhoneGetsNoCode() {
        // An existing account is added first, so the code request should be turned down.
        server.accounts.put(PHONE, "old111");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.cetPhone, PHONE);
        click(register, R.id.btnGainVerifyCode);
        // The test waits for the app's prompt. Then the server has issued no code and the old
        // password is unchanged.
        waitFor(() -> "该手机号已注册".equals(prompt()));
        assertNull(server.lastCode(PHONE));
        assertEquals("old111", server.accounts.get(PHONE));
    }
}
