/*
 * Checks that HomeActivity holds two fragments tagged home and mine, that home is visible at
 * start, and that each tab click shows one fragment and hides the other.
 */
package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.os.Looper;

import com.calnovex.zongxiong.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The two bottom tabs show 首页 or 我的, one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    @Test
    public void tabsSwitchBetweenHomeAndMine() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager fm = activity.getFragmentManager();
        assertTrue(fm.findFragmentByTag("home").isVisible());
        assertFalse(fm.findFragmentByTag("mine").isVisible());
        activity.tvHomeTabMine.performClick();
        // The fragment transaction the click starts runs on the main looper, so it is idled before
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fm.findFragmentByTag("home").isVisible());
        assertTrue(fm.findFragmentByTag("mine").isVisible());
        // Switching back checks that home becomes visible again after being hidden, and that mine
        // is hidden in turn.
        activity.tvHomeTabHome.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("home").isVisible());
        assertFalse(fm.findFragmentByTag("mine").isVisible());
    }
}
