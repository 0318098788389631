// Stand-in for the MSA OAID SDK's JLibrary (the device id service is not available here).
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
    public static void InitEntry(Context context) {
        Log.d("JLibrary", "InitEntry: " + context);
    }
}
