// Stand-in for the UMeng common SDK: logs what reaches it.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
        Log.d("UMConfigure", "setLogEnabled: " + enabled);
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.d("UMConfigure", "preInit: " + context + ", " + appKey + ", " + channel);
    }
}
