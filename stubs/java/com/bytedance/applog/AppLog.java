// Stand-in for the DouYin (Ocean Engine) ads SDK: logs what reaches it.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    public static void init(Context context, String appId, String channel) {
        Log.d("AppLog", "init: " + context + ", " + appId + ", " + channel);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.d("AppLog", "onEventRegister: " + method + ", " + success);
    }
}
