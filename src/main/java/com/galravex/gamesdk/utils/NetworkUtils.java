/*
 * Static helpers that answer connectivity questions using the ConnectivityManager from
 * GameSDkConstant.getContext(). On Android M and newer they read the transport flags of the active
 * network's NetworkCapabilities. On older versions they fall back to the deprecated NetworkInfo
 * type and connected state. isWifiProxy works differently: it reads the http proxy JVM system
 * properties, or the legacy Proxy API before Ice Cream Sandwich.
 */
package com.galravex.gamesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

public class NetworkUtils {
    /**
     * 验证网络是否可用
     *
     * @return 可用状态
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) GameSDkConstant.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager, every check reports not connected instead of throwing.
        if (connectivityManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // The nc null check covers the case where there is no active network. A network counts
            // as connected only if it uses WiFi, cellular or Ethernet, so a network with only
            // other transports gives false. This checks only the transport, not whether the
            // network actually reaches the internet.
            return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
        } else {
            //noinspection deprecation
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            //noinspection deprecation
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    /**
     * 是否是手机网络
     *
     * @return
     */
    public static boolean isMobileConnected() {
        ConnectivityManager manager = (ConnectivityManager) GameSDkConstant.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = manager.getNetworkCapabilities(manager.getActiveNetwork());
            // Only the active network is checked, so a device on WiFi with mobile data also
            // enabled reports false here.
            return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        } else {
            //noinspection deprecation
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            //noinspection deprecation
            return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
    }

    /**
     * 是否是wifi网络
     *
     * @return
     */
    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) GameSDkConstant.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = manager.getNetworkCapabilities(manager.getActiveNetwork());
            return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        } else {
            //noinspection deprecation
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            //noinspection deprecation
            return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    /**
     * 是否设置了网络代理
     *
     * @param context
     * @return
     */
    public static boolean isWifiProxy(Context context) {
        // ICE_CREAM_SANDWICH is API level 14, so on any current device the system-property branch
        // runs.
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which the return treats as no proxy. A port
            // value that is not a number makes parseInt throw NumberFormatException.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            // The context is used only on this pre-API-14 path.
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return !(TextUtils.isEmpty(proxyAddress) || (proxyPort == -1));
    }
}
