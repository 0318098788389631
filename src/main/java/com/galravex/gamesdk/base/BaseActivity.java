/*
 * Base of the SDK screens; its static helper asks PageStackManager to finish every activity it
 * holds.
 */
package com.galravex.gamesdk.base;

import android.app.Activity;

import com.galravex.gamesdk.utils.PageStackManager;

public class BaseActivity extends Activity {

    public static void clearAllActivity() {
        PageStackManager.getInstance().finishAllActivity();
    }
}
