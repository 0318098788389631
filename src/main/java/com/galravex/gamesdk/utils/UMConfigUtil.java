/*
 * Lazily created single instance that sends two UMeng reports keyed by uid: a register event and a
 * sign-in.
 */
package com.galravex.gamesdk.utils;

import com.galravex.gamesdk.network.HttpConstant;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

/**
 * UMeng analytics reports; each is skipped while HttpConstant.UMKEY is empty.
 */
public class UMConfigUtil {
    private static UMConfigUtil umConfigUtil;

    public static UMConfigUtil instance() {
        if (umConfigUtil == null)
            umConfigUtil = new UMConfigUtil();
        return umConfigUtil;
    }

    private UMConfigUtil() {

    }

    //注册
    public void setRegister(String uid) {
        // Checked on each call, so setting UMKEY later turns reports on without a new instance;
        // the attribution test sets it around just two calls.
        if ("".equals(HttpConstant.UMKEY)) {
            return;
        }
        // Sent as the custom event "__register", with the uid under "userid".
        MobclickAgent.onEvent(GameSDkConstant.getContext(), "__register", Collections.singletonMap("userid", uid));
    }

    //登录
    public void setLogin(String uid) {
        if ("".equals(HttpConstant.UMKEY)) {
            return;
        }
        // Signs the profile in as this uid, so later UMeng events count toward it.
        MobclickAgent.onProfileSignIn(uid);
    }
}
