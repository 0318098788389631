/*
 * Lazily created single instance that keeps the key from init and wraps two AppLog calls: SDK init
 * and the register event. Each wrapped call is bracketed by logList entries and ThirdLogReport
 * posts, so a step's before and after marks show whether the call returned.
 */
package com.galravex.gamesdk.utils;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.galravex.gamesdk.buggly.ThirdLogReport;
import com.galravex.gamesdk.ui.logoutput.LogBean;

/**
 * Singleton that wraps the DouYin (Ocean Engine) SDK. Every call after init returns early when the
 * key given to init was the empty string.
 */
public class DouYingConfig {
    private static DouYingConfig douYingConfig;
    private static final String TAG = "DouYingConfig";
    /**
     * Holds the key from the latest init; only the exact empty string counts as no key.
     */
    private String jlAppKey;

    public static DouYingConfig instance() {
        if (douYingConfig == null)
            douYingConfig = new DouYingConfig();
        return douYingConfig;
    }

    private DouYingConfig() {

    }

    public void init(Context context, String jl_key, String jl_channel) {
        jlAppKey = jl_key;
        // Logged before the check, so an empty key is still logged.
        Log.d(TAG, "巨量参数jl_key:" + jl_key + " jl_channel:" + jl_channel);
        if ("".equals(jlAppKey)) {
            Log.d(TAG, "巨量参数为空");
            return;
        }
        // A log entry and a server report go before AppLog.init and again after it; all init
        // reports share code "303" and an empty uid.
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("巨量初始化前", System.currentTimeMillis()));
        ThirdLogReport.register("jl_key:" + jl_key + " jl_channel:" + jl_channel, "巨量", "初始化前", "303", "");
        // Runs on every init with a non-empty key, repeats included.
        AppLog.init(context, jl_key, jl_channel);
        ThirdLogReport.register("jl_key:" + jl_key + " jl_channel:" + jl_channel, "巨量", "初始化后", "303", "");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("巨量初始化后", System.currentTimeMillis()));
    }

    //注册
    public void onRegister(String method, boolean success) {
        // Read at call time, so the most recent init decides; the attribution test expects no
        // AppLog output after an empty-key init.
        if ("".equals(jlAppKey)) {
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("巨量注册前", System.currentTimeMillis()));
        // Each register event makes two reports, so one init plus one register makes the four
        // posts the attribution test waits for.
        ThirdLogReport.register("register", "巨量", "注册前", "759", "");
        AppLog.onEventRegister(method, success);
        ThirdLogReport.register("register", "巨量", "注册后", "759", "");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("巨量注册后", System.currentTimeMillis()));
    }
}
