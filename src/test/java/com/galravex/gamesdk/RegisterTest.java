/*
 * Drives PasswordRegisterActivity through its real layout: fill account and password, click
 * register, wait for the toast, against the local HTTP server. It then checks the toast text, the
 * two SharedPreferences files the account lands in, whether the screen finishes and which
 * analytics loggers saw exactly one registration. The server keeps registered names for the whole
 * JVM run, so every test instance uses a fresh account name.
 */
package com.galravex.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.galravex.gamesdk.login.view.PasswordRegisterActivity;
import com.galravex.gamesdk.network.HttpConstant;
import com.galravex.gamesdk.utils.DouYingConfig;
import com.galravex.gamesdk.utils.GameSDkConstant;
import com.galravex.gamesdk.utils.KuaiShouConfig;
import com.galravex.gamesdk.utils.ProxyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The nanoTime suffix gives each test instance a name the server has not seen, so a successful
     * registration is never refused as taken.
     */
    private final String account = "player" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private PasswordRegisterActivity register(String account, String password) throws InterruptedException {
        // Clearing earlier toasts makes the wait below finish only on the toast of this attempt.
        ShadowToast.reset();
        PasswordRegisterActivity activity = Robolectric.buildActivity(PasswordRegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(ProxyUtils.getControl("et_account"))).setText(account);
        ((EditText) activity.findViewById(ProxyUtils.getControl("et_password"))).setText(password);
        // The click sends the request; the wait then pumps the main looper until the reply's toast
        // appears, failing after five seconds.
        activity.findViewById(ProxyUtils.getControl("bt_register")).performClick();
        TestServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    /**
     * Reads the same preference files the SDK writes, through the SDK's own context.
     */
    private static SharedPreferences prefs(String name) {
        return GameSDkConstant.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void newAccountIsSavedReportedAndClosesScreens() throws Exception {
        // Every analytics key is set and both ad configs initialised, so each logger checked below
        // can receive the registration.
        HttpConstant.UMKEY = "um";
        HttpConstant.SDK_GDT_ID = "id";
        HttpConstant.SDK_GDT_KEY = "key";
        KuaiShouConfig.instance().init(GameSDkConstant.getContext(), "ks", "game", "channel");
        DouYingConfig.instance().init(GameSDkConstant.getContext(), "jl", "channel");
        try {
            PasswordRegisterActivity activity = register(account, "secret");
            assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
            // The account name is stored under the key "account", while the password is stored in
            // another file keyed by the account name itself.
            assertEquals(account, prefs("xqhy_sp_account").getString("account", null));
            assertEquals("secret", prefs("xqhy_sp_password_accounts").getString(account, null));
            assertTrue(activity.isFinishing());
            // Each logger must see exactly one registration, which also catches a report sent
            // twice.
            assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.contains("__register")).count());
            assertEquals(1, ShadowLog.getLogsForTag("ActionUtils").stream().filter(l -> l.msg.startsWith("onRegister")).count());
            assertEquals(1, ShadowLog.getLogsForTag("TurboAgent").stream().filter(l -> l.msg.equals("onRegister")).count());
            assertEquals(1, ShadowLog.getLogsForTag("AppLog").stream().filter(l -> l.msg.startsWith("onEventRegister")).count());
        } finally {
            // These fields are static and outlive the test, so they go back to empty even when an
            // assertion fails.
            HttpConstant.UMKEY = HttpConstant.SDK_GDT_ID = HttpConstant.SDK_GDT_KEY = "";
        }
    }

    @Test
    public void refusedOrFailedRegistrationShowsMessageAndSavesNothing() throws Exception {
        // This first registration succeeds; the prefs are then cleared synchronously so the
        // emptiness checks at the end only see what the two failing attempts write.
        register(account, "secret");
        prefs("xqhy_sp_account").edit().clear().commit();
        prefs("xqhy_sp_password_accounts").edit().clear().commit();

        // The same name again is refused by the server, and its message is shown as the toast.
        register(account, "other");
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
        // Nothing listens on port 1 on loopback, so the request fails to connect and the
        // exception's name ends up in the toast; the next test's setUp restores BASE_URL.
        HttpConstant.BASE_URL = "http://127.0.0.1:1/";
        register(account + "x", "secret");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertTrue(prefs("xqhy_sp_account").getAll().isEmpty());
        assertTrue(prefs("xqhy_sp_password_accounts").getAll().isEmpty());
    }
}
