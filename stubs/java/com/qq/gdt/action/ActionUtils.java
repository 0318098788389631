// Stand-in for the GDT (Tencent ads) report helpers: logs what reaches it.
package com.qq.gdt.action;

import android.util.Log;

/**
 * Each method only logs its arguments, whereas the GDT SDK reports these actions to Tencent's ad
 * platform.
 */
public class ActionUtils {
    public static void onRegister(String method, boolean success) {
        Log.d("ActionUtils", "onRegister: " + method + ", " + success);
    }

    public static void onLogin(String method, boolean success) {
        Log.d("ActionUtils", "onLogin: " + method + ", " + success);
    }

    public static void onCreateRole(String role) {
        Log.d("ActionUtils", "onCreateRole: " + role);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency, int value, boolean success) {
        Log.d("ActionUtils", "onPurchase: " + type + ", " + name + ", " + id + ", " + num + ", " + channel + ", " + currency + ", " + value + ", " + success);
    }

    public static void onCheckout(String type, String name, String id, int num, boolean isVirtual, String channel, String currency, boolean success) {
        Log.d("ActionUtils", "onCheckout: " + type + ", " + name + ", " + id + ", " + num + ", " + isVirtual + ", " + channel + ", " + currency + ", " + success);
    }
}
