/*
 * Checks what the SDK does around a saved login, against the local HTTP server that TestServer
 * starts and whose received requests these tests count by path. Saving a login is expected to
 * query each pending order in the pay_data table, report the paid one to the ad loggers and drop
 * paid and expired rows; clearing it is expected to stop the token from going out on later
 * requests.
 */
package com.galravex.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.galravex.gamesdk.buggly.ThirdLogReport;
import com.galravex.gamesdk.db.PayAppDataBase;
import com.galravex.gamesdk.db.dao.PayData;
import com.galravex.gamesdk.network.HttpConstant;
import com.galravex.gamesdk.sp.LoginSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class LoginSpTest {

    @Before
    public void setUp() throws Exception {
        // Repoints the SDK at the server and empties its request log, so the counts below only see
        // this test's requests.
        TestServer.start();
    }

    /**
     * Paths are compared without their leading slash, e.g. "order/status".
     */
    private static long requests(String path) {
        return SdkServer.requests.stream().filter(r -> r.path().equals(path)).count();
    }

    @Test
    public void loginChecksPendingOrders() throws Exception {
        // Same pattern as the time column, so the rows below read as ordinary pending orders.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = sf.format(new Date());
        SQLiteDatabase db = PayAppDataBase.Companion.getPayAppData().getWritableDatabase();
        String sql = "INSERT INTO pay_data (order_id, price, props_name, time) VALUES (?, ?, ?, ?)";
        // Three orders: one recent and unpaid, one paid with price "30.00", and one dated 25 hours
        // back (25 * 3600 * 1000 = 90,000,000 ms), old enough to be treated as expired.
        db.execSQL(sql, new Object[]{"recent", "6", "gems", now});
        db.execSQL(sql, new Object[]{"paid", "30.00", "gems", now});
        db.execSQL(sql, new Object[]{"expired", "6", "gems", sf.format(new Date(System.currentTimeMillis() - 25 * 3600 * 1000L))});
        // From here the server answers status 1 for "paid" and status 0 for the other two.
        SdkServer.markPaid("paid");
        // Non-empty GDT id and key are set only for this test and reset in the finally block, so
        // later tests run without them.
        HttpConstant.SDK_GDT_ID = "id";
        HttpConstant.SDK_GDT_KEY = "key";
        try {
            LoginSp.INSTANCE.saveLoginInfo("10001", "tok", "player", "", 0, 1, "");
            // Waits, pumping the main looper for up to five seconds, until all three orders were
            // queried and the purchase report was logged.
            TestServer.waitUntil(() -> requests("order/status") == 3
                    && ShadowLog.getLogsForTag("ActionUtils").stream().anyMatch(l -> l.msg.startsWith("onPurchase")));
        } finally {
            HttpConstant.SDK_GDT_ID = HttpConstant.SDK_GDT_KEY = "";
        }
        assertTrue(SdkServer.requests.stream().allMatch(r -> "tok".equals(r.token())));
        // The price "30.00" reaches the purchase report as 3000 (30.00 * 100) and the pay report
        // below as 30.0.
        assertTrue(ShadowLog.getLogsForTag("ActionUtils").stream().anyMatch(l -> l.msg.equals("onPurchase: 充值点, 元宝, paid, 1, 充值成功, CNY, 3000, true")));
        assertTrue(ShadowLog.getLogsForTag("TurboAgent").stream().anyMatch(l -> l.msg.equals("onPay: 30.0")));
        // The paid and the expired rows are gone; only the recent unpaid order stays for a later
        // check.
        List<PayData> left = PayAppDataBase.Companion.getPayAppData().payDao().findAll();
        assertEquals(1, left.size());
        assertEquals("recent", left.get(0).getOrder());
    }

    @Test
    public void clearLoginDropsTheToken() throws Exception {
        LoginSp.INSTANCE.saveLoginInfo("10001", "tok", "player", "", 0, 0, "");
        ThirdLogReport.register("login", "test", "before", "0", "10001");
        // The first report is sent while the login is saved, so it carries the token in its
        // X-Token header.
        TestServer.waitUntil(() -> requests("log/third") == 1);
        LoginSp.INSTANCE.clearLogin();
        assertEquals("", LoginSp.INSTANCE.getUid());
        ThirdLogReport.register("login", "test", "after", "0", "");
        TestServer.waitUntil(() -> requests("log/third") == 2);
        assertEquals("tok", SdkServer.requests.get(0).token());
        // After clearLogin the second report goes out with no X-Token header at all, which
        // getFirst returns as null.
        assertNull(SdkServer.requests.get(1).token());
    }
}
