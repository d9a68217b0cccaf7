/*
 * Logs in through the SMS-code and the password screens against a local test server held by
 * ServerTest. That server's lastCode, accounts, profiles and tokens let the test seed input and
 * check the outcome. Each path first shows that a wrong credential produces the error hint, then
 * logs in and checks the next screen. A new SMS user goes to the profile form. A password user
 * with a stored profile goes to MainActivity, with the profile copied into SettingManager.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.ServerTest;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.type;
import static com.zallanor.sibionicscgm.UiSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A3 and A4: logging in with an SMS code or a password against the server stand-in.
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {
    private static final String PHONE = "13812345678";

    @Test
    public void smsLoginChecksTheCodeThenAsksANewUserForTheProfile() {
        VerifyCodeLoginActivity login = Robolectric.buildActivity(VerifyCodeLoginActivity.class).setup().get();
        type(login, R.id.cetPhone, PHONE);
        click(login, R.id.btnGainVerifyCode);
        // The code request reaches the server in the background, so the test waits until the
        // server has recorded a code for this phone.
        waitFor(() -> server.lastCode(PHONE) != null);
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);

        // Types whichever of the two fixed codes the server did not issue, so this attempt is
        // always wrong.
        type(login, R.id.cetVerifyCode, "000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        click(login, R.id.btLoginIn);
        TextView hint = login.findViewById(R.id.tvErrHint);
        // The answer arrives asynchronously, hence the wait for the hint text rather than an
        // immediate check.
        waitFor(() -> "验证码错误".contentEquals(hint.getText()));
        assertTrue(!SettingManager.getInstance().getLoginStatus());

        type(login, R.id.cetVerifyCode, server.lastCode(PHONE));
        click(login, R.id.btLoginIn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RepairPersonInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SettingManager.getInstance().getLoginStatus());
        // The stored token starts with "Bearer:", and once that prefix is stripped it must be a
        // token the server issued for this phone.
        assertEquals(PHONE, server.tokens.get(SettingManager.getInstance().getToken().substring("Bearer:".length())));
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndOpensTheTabsForAKnownProfile() {
        server.accounts.put(PHONE, "secret1");
        JsonObject profile = new JsonObject();
        profile.addProperty("nickname", "Li");
        // The server's sex value 1 is checked below to be stored locally as FEMALE.
        profile.addProperty("sex", 1);
        profile.addProperty("birth", "696916800000");
        profile.addProperty("height", 180);
        profile.addProperty("weight", 65.5);
        profile.addProperty("drType", "TYPE_1");
        server.profiles.put(PHONE, profile);

        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        type(login, R.id.cetPhone, PHONE);
        type(login, R.id.cetPwd, "wrong12");
        click(login, R.id.btLoginIn);
        TextView hint = login.findViewById(R.id.tvErrHint);
        waitFor(() -> "账号或密码错误，请重新输入".contentEquals(hint.getText()));

        type(login, R.id.cetPwd, "secret1");
        click(login, R.id.btLoginIn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A known profile skips the profile form, so the next screen is MainActivity, and the
        // nickname, height and gender come from the server's profile.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SettingManager settings = SettingManager.getInstance();
        assertEquals("Li", settings.getNickName());
        assertEquals(180, (int) settings.getHeightCm());
        assertEquals("FEMALE", settings.getGender());
    }
}
