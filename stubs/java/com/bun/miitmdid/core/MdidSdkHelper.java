// Stand-in for the MSA OAID SDK's MdidSdkHelper. The device's OAID is the system property
// msa.oaid: set, the listener gets it and 0 is returned; unset, 1008612 (device not supported).
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        Log.d("MdidSdkHelper", "InitSdk: " + context + ", " + isGetOAID + ", " + listener);
        final String oaid = System.getProperty("msa.oaid");
        if (oaid == null) {
            return 1008612;
        }
        listener.OnSupport(true, () -> oaid);
        return 0;
    }
}
