package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about screen shows the package's version name.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** The version line holds the manifest's versionName. */
    @Test
    public void showsVersionName() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本:1.0", about.abVs.getText().toString());
    }
}
