/*
 * A singleton that starts the GDTAction SDK and reports these events through ActionUtils:
 * register, login, role creation, checkout and purchase. Each report is wrapped the same way: an
 * entry in GameSDkConstant's log list, a ThirdLogReport record and a logcat line, once before the
 * SDK call and once after it. init skips itself when its own id or key arguments are empty. The
 * event methods check HttpConstant.SDK_GDT_KEY and SDK_GDT_ID instead, so they do not look at
 * whether init ran or what it was given.
 */
package com.galravex.gamesdk.utils;

import android.content.Context;
import android.util.Log;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.galravex.gamesdk.buggly.ThirdLogReport;
import com.galravex.gamesdk.network.HttpConstant;
import com.galravex.gamesdk.sp.LoginSp;
import com.galravex.gamesdk.ui.logoutput.LogBean;

public class GDTConfig {
    private static GDTConfig gdtConfig;
    private static final String TAG = "GDTConfig";

    /**
     * Lazily creates the single instance on the first call, with no locking.
     */
    public static GDTConfig instance() {
        if (gdtConfig == null)
            gdtConfig = new GDTConfig();
        return gdtConfig;
    }

    private GDTConfig() {

    }

    public void init(Context context, String gdt_userActionSetId, String gdt_appSecretKey) {
        // the secret key itself is never written to logs
        Log.d(TAG, "广点通参数：" + "gdt_userActionSetId:" + gdt_userActionSetId + "  gdt_appSecretKey:***");
        // Using "".equals means a null argument does not throw here. Only an empty string stops
        // initialization.
        if ("".equals(gdt_appSecretKey) || "".equals(gdt_userActionSetId)) {
            Log.d(TAG, "广点通参数为空");
            return;
        }
        Log.d(TAG, "广点通初始化成功前");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通初始化成功前", System.currentTimeMillis()));
        ThirdLogReport.register("gdt_userActionSetId:" + gdt_userActionSetId+"  gdt_appSecretKey:***","广点通","初始化前","302","");
        // The user id and the START_APP action are sent only after GDTAction.init has been given
        // the id and key.
        GDTAction.init(context, gdt_userActionSetId, gdt_appSecretKey);
        // Ties later actions to the uid stored in LoginSp at the time init runs.
        GDTAction.setUserUniqueId(LoginSp.INSTANCE.getUid());
        GDTAction.logAction("START_APP", null);
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通初始化成功后", System.currentTimeMillis()));
        ThirdLogReport.register("gdt_userActionSetId:" + gdt_userActionSetId+"  gdt_appSecretKey:***","广点通","初始化后","302","");
        Log.d(TAG, "广点通初始化成功后");

    }

    //注册
    public void setRegister() {
        if (HttpConstant.SDK_GDT_KEY.equals("") || HttpConstant.SDK_GDT_ID.equals("")) {
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通注册前", System.currentTimeMillis()));
        ThirdLogReport.register("register","广点通","注册前","758",LoginSp.INSTANCE.getUid());
        Log.d(TAG, "广点通注册前");
        // Reports a registration with method "pwd" and a success flag of true, whatever way the
        // user actually registered.
        ActionUtils.onRegister("pwd", true);
        Log.d(TAG, "广点通注册后");
        ThirdLogReport.register("register","广点通","注册后","758",LoginSp.INSTANCE.getUid());
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通注册后", System.currentTimeMillis()));

    }

    //登录
    public void setLogin() {
        if (HttpConstant.SDK_GDT_ID.equals("") || HttpConstant.SDK_GDT_KEY.equals("")) {
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通登录前", System.currentTimeMillis()));
        ThirdLogReport.register("login","广点通","登录前","758",LoginSp.INSTANCE.getUid());
        Log.d(TAG, "广点通登录前");
        ActionUtils.onLogin("pwd", true);
        ThirdLogReport.register("login","广点通","登录后","758",LoginSp.INSTANCE.getUid());
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通登录后", System.currentTimeMillis()));
        Log.d(TAG, "广点通登录后");

    }

    //创角
    public void setCreateRole(String roleName) {
        if (HttpConstant.SDK_GDT_ID.equals("") || HttpConstant.SDK_GDT_KEY.equals("")) {
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通创角前", System.currentTimeMillis()));
        ThirdLogReport.register("CreateRole","广点通","创角前","758",LoginSp.INSTANCE.getUid());
        Log.d(TAG, "广点通创角前");
        // The role name goes to ActionUtils unchanged. The ThirdLogReport record carries only the
        // uid, not the name.
        ActionUtils.onCreateRole(roleName);
        ThirdLogReport.register("CreateRole","广点通","创角后","758",LoginSp.INSTANCE.getUid());
        Log.d(TAG, "广点通创角后");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通创角后", System.currentTimeMillis()));

    }

    //支付
    public void onPurchase(String orderId, int price) {
        if (HttpConstant.SDK_GDT_ID.equals("") || HttpConstant.SDK_GDT_KEY.equals("")) {
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通支付上报前", System.currentTimeMillis()));
        ThirdLogReport.register("pay","广点通","支付上报前","758",LoginSp.INSTANCE.getUid());
        Log.d(TAG, "广点通支付上报前");
        // The price is multiplied by 100 before it is sent, so 6 becomes 600. The multiplication
        // is int arithmetic, so a price above 21474836 wraps around. The item name, item type,
        // count of 1 and CNY currency are fixed, and only orderId varies.
        ActionUtils.onPurchase("充值点", "元宝", orderId, 1, "充值成功", "CNY", price * 100, true);
        ThirdLogReport.register("pay","广点通","支付上报后","758",LoginSp.INSTANCE.getUid());
        Log.d(TAG, "广点通支付上报后");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通支付上报后", System.currentTimeMillis()));
    }

    //下单
    public void onCheckout(String orderId) {
        if (HttpConstant.SDK_GDT_KEY.equals("") || HttpConstant.SDK_GDT_ID.equals("")) {
            return;
        }
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通下单上报前", System.currentTimeMillis()));
        // Unlike the other event reports, these records carry an empty string where the others
        // pass the LoginSp uid.
        ThirdLogReport.register("place_order","广点通","下单上报前","758","");
        Log.d(TAG, "广点通下单上报前");
        // Concatenating with "" turns a null orderId into the text "null" instead of throwing.
        ActionUtils.onCheckout("充值点", "元宝", orderId + "", 1, false, "", "CNY", true);
        Log.d(TAG, "广点通下单上报后");
        ThirdLogReport.register("place_order","广点通","下单上报后","758","");
        GameSDkConstant.INSTANCE.getLogList().add(new LogBean("广点通下单上报后", System.currentTimeMillis()));

    }

    //广点通
    public void logAction() {
        // Unlike the other methods, this sends START_APP with no id or key check, using the
        // one-argument overload.
        GDTAction.logAction("START_APP");
    }
}
