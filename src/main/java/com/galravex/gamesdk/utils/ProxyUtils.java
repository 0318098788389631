/*
 * Resolves resources by name through getIdentifier, which returns 0 when no resource has that
 * name.
 */
package com.galravex.gamesdk.utils;

import android.content.Context;

/**
 * Resource ids looked up by name.
 */
public class ProxyUtils {

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /**
     * Uses the application context, so ids come from the app's package rather than from a given
     * activity.
     */
    public static int getControl(String name) {
        Context context = GameSDkConstant.getContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
