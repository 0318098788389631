/*
 * A singleton that starts the Kuaishou TurboAgent SDK and then forwards register, pay,
 * role-creation and page resume/pause events to it. init stores the app key, and every other
 * method checks that stored key first. init also marks the app active and then registers an OAID
 * listener. The listener hands the received OAID to the main thread, which stores it in mOaid.
 * Like the GDT helper, each reported event is bracketed by log-list entries, ThirdLogReport
 * records and logcat lines.
 */
package com.galravex.gamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kwai.monitor.log.OAIDListener;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.galravex.gamesdk.buggly.ThirdLogReport;
import com.galravex.gamesdk.ui.logoutput.LogBean;

public class KuaiShouConfig {
    private static KuaiShouConfig kuaiShouConfig;
    private static final String TAG = "KuaiShouConfig";
    /**
     * Set by init and checked by every other method. It is null until init runs. "".equals(null)
     * is false, so calls made before init still reach TurboAgent.
     */
    private String kuaiShouAppId;

    /**
     * Written only on the main thread, by the Runnable posted from the OAID listener.
     */
    private String mOaid;

    public static KuaiShouConfig instance() {
        if (kuaiShouConfig == null)
            kuaiShouConfig = new KuaiShouConfig();
        return kuaiShouConfig;
    }

    private KuaiShouConfig() {

    }

    public void init(Context context,String ks_appkey,String ks_appName, String ks_channel) {
        kuaiShouAppId = ks_appkey;
        Log.e(TAG, "快手参数ks_appkey:" + kuaiShouAppId+" ks_channel:"+ks_channel+"  ks_appname:"+ks_appName);
        // Only an empty key stops initialization. The app name and channel are not checked.
        if ("".equals(kuaiShouAppId)) {
            Log.e(TAG, "快手参数为空");
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("快手初始化前key:" + kuaiShouAppId+" ks_channel:"+ks_channel+"  ks_appname:"+ks_appName, System.currentTimeMillis()));
        ThirdLogReport.register("ks_appkey:" + kuaiShouAppId+" ks_channel:"+ks_channel+"  ks_appname:"+ks_appName,"快手","初始化前","287","");
        Log.e(TAG, "快手初始化前");
        TurboAgent.init(TurboConfig
                .TurboConfigBuilder
                .create(context)
                .setAppId(kuaiShouAppId)
                .setAppName(ks_appName)
                .setAppChannel(ks_channel)
                .setEnableDebug(true)
                .build());
        // Reports app activation immediately after the SDK is configured, so it happens once per
        // init call.
        TurboAgent.onAppActive();

        ThirdLogReport.register("ks_appkey:" + kuaiShouAppId+" ks_channel:"+ks_channel+"  ks_appname:"+ks_appName,"快手","初始化后","287","");
        Log.d(TAG, "快手初始化后");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("快手初始化后key:" + kuaiShouAppId+" ks_channel:"+ks_channel+"  ks_appname:"+ks_appName, System.currentTimeMillis()));
        // Called last, so the key is already stored and getOAID's own empty check passes.
        getOAID(context);

    }

    //注册
    public void onRegister() {
        if ("".equals(kuaiShouAppId)) {
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("快手注册前", System.currentTimeMillis()));
        ThirdLogReport.register("register","快手","注册前","757","");
        Log.d(TAG, "快手注册上报前");
        TurboAgent.onRegister();
        Log.d(TAG, "快手注册上报后");
        ThirdLogReport.register("register","快手","注册后","757","");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("快手注册后", System.currentTimeMillis()));

    }

    //支付
    public void onGamePay(double money) {
        if ("".equals(kuaiShouAppId)) {
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("快手支付上报前", System.currentTimeMillis()));
        ThirdLogReport.register("pay","快手","支付上报前","757","");
        Log.d(TAG, "快手支付上报前");
        // The amount is passed through as a double without scaling, unlike the GDT purchase
        // report, which multiplies by 100.
        TurboAgent.onPay(money);
        ThirdLogReport.register("pay","快手","支付上报后","757","");
        Log.d(TAG, "快手支付上报后");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("快手支付上报后", System.currentTimeMillis()));
    }

    //创角
    public void onGameCreateRole(String role) {
        if ("".equals(kuaiShouAppId)) {
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("快手创角上报前", System.currentTimeMillis()));
        ThirdLogReport.register("CreateRole","快手","创角上报前","757","");
        Log.d(TAG, "快手创角上报前");
        TurboAgent.onGameCreateRole(role);
        Log.d(TAG, "快手创角上报后");
        ThirdLogReport.register("CreateRole","快手","创角上报后","757","");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("快手创角上报后", System.currentTimeMillis()));
    }

    //resume
    public void onResume(Activity activity) {
        // The resume and pause hooks skip the log list and ThirdLogReport and only forward the
        // Activity.
        if ("".equals(kuaiShouAppId)) {
            return;
        }
        TurboAgent.onPageResume(activity);
    }

    // pause
    public void onPause(Activity activity) {
        if ("".equals(kuaiShouAppId)) {
            return;
        }
        TurboAgent.onPagePause(activity);
    }

    public void getOAID(Context context) {
        if ("".equals(kuaiShouAppId)) {
            return;
        }
        TurboAgent.registerOAIDListener(context, new OAIDListener() {
            @Override
            public void OnOAIDValid(final String oaid) {
                // The listener may be invoked off the main thread. Posting to the main Looper
                // makes the write to mOaid happen on the main thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mOaid = oaid;
                    }
                });
            }
        });
    }
}
