/*
 * Checks each attribution wrapper under Robolectric. With an empty key a wrapper makes no SDK
 * call; with a key it calls the SDK, adds logList entries and posts ThirdLogReport steps to a
 * local test server. Server request counts are awaited because BaseHttpRequest sends on background
 * threads. HttpConstant values changed here are restored in finally blocks, so later tests see the
 * defaults. The OAID read and the activation request are covered too.
 */
package com.galravex.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galravex.gamesdk.network.HttpConstant;
import com.galravex.gamesdk.oaid.MiitHelper;
import com.galravex.gamesdk.oaid.OAIDConstants;
import com.galravex.gamesdk.sp.LoginSp;
import com.galravex.gamesdk.utils.CollectUtils;
import com.galravex.gamesdk.utils.DouYingConfig;
import com.galravex.gamesdk.utils.GDTConfig;
import com.galravex.gamesdk.utils.GameSDkConstant;
import com.galravex.gamesdk.utils.KuaiShouConfig;
import com.galravex.gamesdk.utils.UMConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    /**
     * Taken when the test object is built, so the application must exist by then.
     */
    private final Context context = GameSDkConstant.getContext();

    @Before
    public void setUp() throws Exception {
        // The exact request counts below need the server to hold no requests from earlier tests.
        TestServer.start();
        // logList is shared process state, so without this lastEntry could see earlier tests'
        // steps.
        GameSDkConstant.INSTANCE.getLogList().clear();
    }

    private static int logs(String tag) {
        // Counts lines logged under one tag, which is how these tests see the third-party SDK
        // calls.
        return ShadowLog.getLogsForTag(tag).size();
    }

    private static String lastEntry() {
        java.util.List<com.galravex.gamesdk.ui.logoutput.LogBean> list = GameSDkConstant.INSTANCE.getLogList();
        // Throws on an empty list, so call it only after a step was logged.
        return list.get(list.size() - 1).getContent();
    }

    @Test
    public void gdtReportsOnlyWithIdAndKey() throws Exception {
        // An empty id disables GDT reporting even with a key, so neither tag may log.
        GDTConfig.instance().init(context, "", "key");
        GDTConfig.instance().setCreateRole("hero");
        assertEquals(0, logs("GDTAction") + logs("ActionUtils"));

        HttpConstant.SDK_GDT_ID = "id";
        HttpConstant.SDK_GDT_KEY = "key";
        try {
            // Set before init so that init can pass the uid on; the second GDTAction line shows
            // it.
            LoginSp.INSTANCE.setUid("10001");
            GDTConfig.instance().init(context, "id", "key");
            // Init alone gives three GDTAction lines.
            assertEquals(3, logs("GDTAction"));
            assertEquals("setUserUniqueId: 10001", ShadowLog.getLogsForTag("GDTAction").get(1).msg);
            GDTConfig.instance().setCreateRole("hero");
            assertEquals("广点通创角后", lastEntry());
            GDTConfig.instance().onPurchase("o1", 6);
            // The amount 6 shows up as 600 in the logged purchase call, which is the second
            // ActionUtils line.
            assertEquals("onPurchase: 充值点, 元宝, o1, 1, 充值成功, CNY, 600, true", ShadowLog.getLogsForTag("ActionUtils").get(1).msg);
            // Each ThirdLogReport post runs on its own thread and may arrive in any order, so the
            // test waits for the count and then uses anyMatch.
            TestServer.waitUntil(() -> SdkServer.requests.size() == 6);
            assertTrue(SdkServer.requests.stream().anyMatch(r -> "创角后".equals(r.params().get("stage"))));
        } finally {
            // Restored even on failure, because HttpConstant is shared by every test in the
            // process.
            HttpConstant.SDK_GDT_ID = HttpConstant.SDK_GDT_KEY = "";
        }
    }

    @Test
    public void kuaishouReportsOnlyAfterInitWithKey() throws Exception {
        KuaiShouConfig ks = KuaiShouConfig.instance();
        // An empty key disables the KuaiShou wrapper, so onGamePay must log nothing under
        // TurboAgent.
        ks.init(context, "", "game", "channel");
        ks.onGamePay(6);
        assertEquals(0, logs("TurboAgent"));

        ks.init(context, "ks", "game", "channel");
        ks.onGameCreateRole("hero");
        assertEquals("快手创角上报后", lastEntry());
        ks.onGamePay(6);
        ks.onResume(null);
        // The first TurboAgent line is init, with appId taken from the second argument.
        assertEquals("init: appId=ks appName=game appChannel=channel debug=true", ShadowLog.getLogsForTag("TurboAgent").get(0).msg);
        // Init also triggers onAppActive and the OAID listener registration, ahead of the reported
        // calls.
        assertEquals("[init, onAppActive, registerOAIDListener, onGameCreateRole, onPay, onPageResume]",
                ShadowLog.getLogsForTag("TurboAgent").stream().map(l -> l.msg.split(":")[0]).toList().toString());
        // Six posts come from the init, create-role and pay steps; their order is not fixed, hence
        // anyMatch.
        TestServer.waitUntil(() -> SdkServer.requests.size() == 6);
        // The expected content has two spaces before ks_appname, and the match is exact.
        assertTrue(SdkServer.requests.stream().anyMatch(r -> "ks_appkey:ks ks_channel:channel  ks_appname:game".equals(r.params().get("content"))));
        assertTrue(SdkServer.requests.stream().anyMatch(r -> "pay".equals(r.params().get("content")) && "支付上报后".equals(r.params().get("stage"))));
    }

    @Test
    public void douyinAndUmengSkipWithoutKey() throws Exception {
        // With the empty key neither init nor onRegister may reach AppLog, and UMeng is skipped
        // because UMKEY is still empty.
        DouYingConfig.instance().init(context, "", "channel");
        DouYingConfig.instance().onRegister("PassWord", true);
        UMConfigUtil.instance().setRegister("10001");
        assertEquals(0, logs("AppLog") + logs("MobclickAgent"));

        DouYingConfig.instance().init(context, "jl", "channel");
        DouYingConfig.instance().onRegister("PassWord", true);
        // One AppLog line comes from init and one from the register event.
        assertEquals(2, logs("AppLog"));
        // Two posts come from around init and two from around the register event; all four are
        // from DouYingConfig, so any index has platform "巨量".
        TestServer.waitUntil(() -> SdkServer.requests.size() == 4);
        assertEquals("巨量", SdkServer.requests.get(3).params().get("platform"));
        // Turned on only for these two calls; the finally block restores the empty key.
        HttpConstant.UMKEY = "um";
        try {
            UMConfigUtil.instance().setRegister("10001");
            UMConfigUtil.instance().setLogin("10001");
        } finally {
            HttpConstant.UMKEY = "";
        }
        // Checked after the restore, since both events were sent while the key was set.
        assertEquals(2, logs("MobclickAgent"));
    }

    @Test
    public void oaidFromDeviceOrUnsupported() {
        // Without the msa.oaid property the helper reports no support, logs an OAIDError entry and
        // never calls the listener.
        MiitHelper helper = new MiitHelper();
        boolean[] called = {false};
        // Returns Unit because the listener is a Kotlin function type called from Java.
        helper.setListener(() -> {
            called[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        helper.getDeviceIds(context);
        assertFalse(OAIDConstants.isSupportOaid);
        assertTrue(lastEntry().startsWith("OAIDError:1008612"));
        assertFalse(called[0]);

        // Setting msa.oaid is how this test makes an OAID available; it is cleared in finally.
        System.setProperty("msa.oaid", "oaid-1");
        try {
            helper.getDeviceIds(context);
        } finally {
            System.clearProperty("msa.oaid");
        }
        assertTrue(OAIDConstants.isSupportOaid && called[0]);
        // The OAID that was read ends up in HttpConstant.OAID.
        assertEquals("oaid-1", HttpConstant.OAID);
    }

    @Test
    public void activationSentUnlessPromoteIdIsZero() throws Exception {
        // The promote id is still "0" here, so this call must send nothing.
        CollectUtils.INSTANCE.initActivate(Collections.singletonMap("oaid", "x"));
        HttpConstant.SDK_PROMOTE_ID = "7";
        try {
            CollectUtils.INSTANCE.initActivate(Collections.singletonMap("oaid", "y"));
        } finally {
            // Restored to "0", the value AppStartTest expects at startup.
            HttpConstant.SDK_PROMOTE_ID = "0";
        }
        TestServer.waitUntil(() -> SdkServer.requests.size() == 1);
        // Waits a little longer to show that the first call sends nothing late.
        Thread.sleep(200);
        assertEquals(1, SdkServer.requests.size());
        assertEquals("collect", SdkServer.requests.get(0).path());
        // TreeMap sorts the keys to give a fixed string; type 1 is added next to the oaid the
        // caller gave.
        assertEquals("{oaid=y, type=1}", new java.util.TreeMap<>(SdkServer.requests.get(0).params()).toString());
    }
}
