/*
 * Walks the two guide pages. The watch link only shows an "under development" prompt. Next on page
 * 0 starts page 1 and finishes page 0, and Next on page 1 starts MainActivity and finishes page 1.
 * Skip on a fresh page 0 goes straight to MainActivity.
 */
package com.zallanor.sibionicscgm.activity;

import com.zallanor.sibionicscgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallanor.sibionicscgm.UiSteps.click;
import static com.zallanor.sibionicscgm.UiSteps.prompt;
import static com.zallanor.sibionicscgm.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// A7: the two guide pages after the first profile lead to the tabs.
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void nextLeadsThroughBothPagesAndSkipGoesStraightToTheTabs() {
        GuidePage0Activity page0 = Robolectric.buildActivity(GuidePage0Activity.class).setup().get();
        click(page0, R.id.tvWatch);
        assertEquals("该功能开发中", prompt());
        click(page0, R.id.btNextStep);
        // Page 1 is built from the very intent page 0 started, so any extras in it reach the
        // second page.
        GuidePage1Activity page1 = Robolectric.buildActivity(GuidePage1Activity.class, started(page0, GuidePage1Activity.class)).setup().get();
        assertTrue(page0.isFinishing());
        click(page1, R.id.btNextStep);
        started(page1, MainActivity.class);
        assertTrue(page1.isFinishing());

        GuidePage0Activity again = Robolectric.buildActivity(GuidePage0Activity.class).setup().get();
        click(again, R.id.tvSkip);
        started(again, MainActivity.class);
    }
}
