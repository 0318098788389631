/*
 * Checks app startup under Robolectric: the settings read at launch, and that PageStackManager
 * tracks a newly created activity as the top one.
 */
package com.galravex.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.galravex.gamesdk.network.HttpConstant;
import com.galravex.gamesdk.utils.PageStackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationReadsSdkInfoAndWatchesActivities() {
        // These hold only if the application read its settings before the test ran.
        assertEquals("http://localhost:8080/", HttpConstant.BASE_URL);
        assertEquals("0", HttpConstant.SDK_PROMOTE_ID);
        assertEquals("", HttpConstant.SDK_GDT_ID);
        // Creation alone must register the activity; it is never started or resumed.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertSame(activity, PageStackManager.getInstance().getTopActivity());
    }
}
