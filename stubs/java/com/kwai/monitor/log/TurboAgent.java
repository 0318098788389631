// Stand-in for the Kuaishou ads SDK: logs what reaches it. The OAID listener is called from a
// worker thread with the device's OAID, the system property msa.oaid, when that is set.
package com.kwai.monitor.log;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.d(TAG, "init: " + config);
    }

    public static void onAppActive() {
        Log.d(TAG, "onAppActive");
    }

    public static void onRegister() {
        Log.d(TAG, "onRegister");
    }

    public static void onPay(double money) {
        Log.d(TAG, "onPay: " + money);
    }

    public static void onGameCreateRole(String role) {
        Log.d(TAG, "onGameCreateRole: " + role);
    }

    public static void onPageResume(Activity activity) {
        Log.d(TAG, "onPageResume: " + activity);
    }

    public static void onPagePause(Activity activity) {
        Log.d(TAG, "onPagePause: " + activity);
    }

    public static void registerOAIDListener(Context context, OAIDListener listener) {
        Log.d(TAG, "registerOAIDListener: " + context + ", " + listener);
        final String oaid = System.getProperty("msa.oaid");
        if (oaid != null) {
            new Thread(() -> listener.OnOAIDValid(oaid)).start();
        }
    }
}
