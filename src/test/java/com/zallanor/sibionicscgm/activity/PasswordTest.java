/*
 * Runs the password screens against the fake server from ServerTest, whose accounts map holds each
 * phone's password and whose lastCode returns the SMS code it issued. setUp gives PHONE the
 * password "old111" before every test. The reset flow fails with a code the server rejects, then
 * passes with the issued code. The change flow checks the old password on the device. The
 * code-entry and new-password screens are also checked for their empty-field and wrong-code
 * errors. UiSteps does the clicking, typing, waiting and checking of which activity was started.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.ServerTest;
import com.zallanor.sibionicscgm.mvp.user.UserModelImp;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.prompt;
import static com.zallanor.sibionicscgm.UiSteps.started;
import static com.zallanor.sibionicscgm.UiSteps.type;
import static com.zallanor.sibionicscgm.UiSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A5: a forgotten password is set again with an SMS code that the server checks; changing it asks for the old one first.
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends ServerTest {
    private static final String PHONE = "13900002222";

    @Before
    public void setUp() {
        // Each test starts from this password; the reset test checks that a rejected code leaves
        // it unchanged.
        server.accounts.put(PHONE, "old111");
    }

    @Test
    public void forgottenPasswordIsSetWithAnSmsCodeAndOpensLogin() {
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        click(login, R.id.tvForgetPwd);
        // The SetPwdActivity is built from the intent that the login screen actually started, so
        // any extras it passed carry over.
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, started(login, SetPwdActivity.class)).setup().get();
        type(setPwd, R.id.cetPhone, PHONE);
        click(setPwd, R.id.btnGainVerifyCode);
        // The code request runs asynchronously; the test waits until the server has recorded a
        // code for this phone.
        waitFor(() -> server.lastCode(PHONE) != null);
        type(setPwd, R.id.cetNewPwd, "new222");
        // "abcd" is a code the test expects the server to reject. The save below must then show
        // the wrong-code prompt, start nothing and keep "old111".
        type(setPwd, R.id.cetVerifyCode, "abcd");
        click(setPwd, R.id.btComplete);
        waitFor(() -> "验证码错误".equals(prompt()));
        assertNull(shadowOf(setPwd).getNextStartedActivity());
        assertEquals("old111", server.accounts.get(PHONE));
        // Retyping the code that the server issued lets the same screen complete the reset.
        type(setPwd, R.id.cetVerifyCode, server.lastCode(PHONE));
        click(setPwd, R.id.btComplete);

        // peek waits without consuming the started intent, so started() below can still take it
        // and check its class.
        waitFor(() -> shadowOf(setPwd).peekNextStartedActivity() != null);
        Intent next = started(setPwd, PwdLoginActivity.class);
        assertEquals(PHONE, next.getStringExtra("PARAM_PHONE_NUMBER"));
        // The login screen receives both the phone and the new password as extras, and the server
        // account now holds "new222".
        assertEquals("new222", next.getStringExtra("PARAM_PASSWORD_NUMBER"));
        assertEquals("new222", server.accounts.get(PHONE));
    }

    @Test
    public void changingThePasswordRefusesAWrongOldOne() {
        // The stored phone fills the account label, and the stored password is what the typed old
        // password is compared with.
        SettingManager.getInstance().setPhoneNumber(PHONE);
        SettingManager.getInstance().setPassword("old111");
        RepairPwdActivity repair = Robolectric.buildActivity(RepairPwdActivity.class).setup().get();
        assertEquals(PHONE, ((TextView) repair.findViewById(R.id.tvAccount)).getText().toString());

        type(repair, R.id.etPwd, "wrong1");
        click(repair, R.id.btNextStep);
        // The error is asserted straight after the click with no waiting, so the wrong old
        // password is caught during the click itself.
        assertEquals("原密码错误", String.valueOf(((EditText) repair.findViewById(R.id.etPwd)).getError()));
        assertNull(shadowOf(repair).getNextStartedActivity());

        type(repair, R.id.etPwd, "old111");
        click(repair, R.id.btNextStep);
        // A correct old password opens SetPwdActivity and finishes this screen.
        started(repair, SetPwdActivity.class);
        assertTrue(repair.isFinishing());
    }

    @Test
    public void theCodeScreenShowsThePhoneAndWantsACode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputVerityCodeActivity.class)
                .putExtra("PARAM_PHONE_NUMBER", PHONE);
        InputVerityCodeActivity code = Robolectric.buildActivity(InputVerityCodeActivity.class, intent).setup().get();
        assertEquals("验证码已发送至您的手机" + PHONE, ((TextView) code.findViewById(R.id.tvVerifyCode)).getText().toString());
        // Confirming with an empty field sets "请输入验证码" on the field and starts nothing.
        click(code, R.id.btConfirm);
        assertEquals("请输入验证码", String.valueOf(((EditText) code.findViewById(R.id.etVerifyCode)).getError()));
        assertNull(shadowOf(code).getNextStartedActivity());
        type(code, R.id.etVerifyCode, "abcd");
        click(code, R.id.btConfirm);
        EditText field = code.findViewById(R.id.etVerifyCode);
        // The rejected code reports its error on the field itself here, not through the prompt
        // used by SetPwdActivity.
        waitFor(() -> "验证码错误".equals(String.valueOf(field.getError())));
        assertNull(shadowOf(code).getNextStartedActivity());
        // Requests a register code directly and blocks on the first emission, so server.lastCode
        // has a fresh code before it is typed.
        new UserModelImp(code).sendRegisterVerifyCode(PHONE).blockingFirst();
        type(code, R.id.etVerifyCode, server.lastCode(PHONE));
        click(code, R.id.btConfirm);
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        started(code, SetPwdActivity.class);

        PwdSetActivity pwdSet = Robolectric.buildActivity(PwdSetActivity.class).setup().get();
        type(pwdSet, R.id.etNewPwd, "new222");
        click(pwdSet, R.id.btConfirm);
        // With only the new password filled, the error lands on the etPwd field.
        assertEquals("请输入", String.valueOf(((EditText) pwdSet.findViewById(R.id.etPwd)).getError()));
    }
}
