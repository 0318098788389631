// Stand-in for UMeng's analytics: logs what reaches it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Only logs, whereas UMeng's agent reports these events.
 */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.d("MobclickAgent", "onEvent: " + context + ", " + eventId + ", " + values);
    }

    public static void onProfileSignIn(String uid) {
        Log.d("MobclickAgent", "onProfileSignIn: " + uid);
    }
}
