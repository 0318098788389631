// Stand-in for the GDT (Tencent ads) action SDK: logs what reaches it.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Only logs, whereas GDT's SDK sends these actions to its servers.
 */
public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.d("GDTAction", "init: " + context + ", " + userActionSetId + ", ***");
    }

    public static void setUserUniqueId(String id) {
        Log.d("GDTAction", "setUserUniqueId: " + id);
    }

    public static void logAction(String type, JSONObject params) {
        Log.d("GDTAction", "logAction: " + type + ", " + params);
    }

    public static void logAction(String type) {
        Log.d("GDTAction", "logAction: " + type);
    }
}
