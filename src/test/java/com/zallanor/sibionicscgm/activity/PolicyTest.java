/*
 * Follows the protocol link on the register screen into PolicyActivity. Each of its two rows must
 * open PolicyDetailActivity with a WebView pointed at a bundled HTML asset, and that asset must
 * exist and hold at least one byte. assertShows does one row's click, follow and checks.
 */
package com.zallanor.sibionicscgm.activity;

import android.webkit.WebView;

import com.zallanor.sibionicscgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A8: the service agreement and the privacy policy open from the register screen.
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Test
    public void bothPolicyTextsOpen() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tvProtocol);
        // The policy screen is built from the intent the register screen started, not from a fresh
        // one.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, started(register, PolicyActivity.class)).setup().get();
        assertShows(policy, R.id.rlService, "serviceAgreement.html");
        assertShows(policy, R.id.rlPrivacy, "privacyPolicy.html");
    }

    private static void assertShows(PolicyActivity policy, int row, String asset) throws Exception {
        click(policy, row);
        PolicyDetailActivity detail = Robolectric.buildActivity(PolicyDetailActivity.class, started(policy, PolicyDetailActivity.class)).setup().get();
        WebView webView = detail.findViewById(R.id.webView);
        assertEquals("file:///android_asset/" + asset, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // read() returns -1 only at end of stream, so any value of 0 or more proves the asset
            // has content.
            assertTrue(in.read() >= 0);
        }
    }
}
