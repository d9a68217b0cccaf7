/*
 * Checks that the about page shows the version and that its back control finishes it, and that the
 * help page shows its title and help text.
 */
package com.zallanor.sibionicscgm.activity;

import android.widget.TextView;

import com.zallanor.sibionicscgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

// A10: the about page shows the app's version; the help page shows its text.
@RunWith(RobolectricTestRunner.class)
public class AboutAndHelpTest {

    @Test
    public void aboutShowsTheVersionAndHelpItsText() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The expected text is a literal, so it must change with each version.
        assertEquals("版本号 01.02.00.23release", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        // The back control closes the page itself.
        click(about, R.id.tv_loginBack);
        assertTrue(about.isFinishing());

        UserHelpActivity help = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        assertEquals("使用帮助", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        // Searches the whole view tree for a view whose text equals the help string.
        assertNotNull(withText(help.getWindow().getDecorView(), help.getString(R.string.userHelpText)));
    }
}
