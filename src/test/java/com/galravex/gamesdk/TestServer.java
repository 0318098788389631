/*
 * Keeps one HTTP server per JVM on a port the OS picks, repoints HttpConstant.BASE_URL at it
 * before each test, and lets tests pump the Robolectric main looper while polling for a result.
 * start must run before a test sends anything, and waitUntil is how the tests let replies
 * delivered to the main thread take effect.
 */
package com.galravex.gamesdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galravex.gamesdk.network.HttpConstant;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.SdkServer;

/** Points the SDK at the server stand-in, started once in this JVM, and waits on its replies. */
public class TestServer {
    /**
     * Null until the first start; being static, it makes later starts reuse the running server.
     */
    private static String url;

    /** Also lets the requests still on their way from an earlier test arrive before they are cleared. */
    public static void start() throws IOException, InterruptedException {
        if (url == null) {
            // Port 0 lets the OS choose a free port, which is read back from the bound address.
            url = "http://127.0.0.1:" + SdkServer.start(0).getAddress().getPort() + "/";
        }
        // Set on every call, since a test may point BASE_URL elsewhere (RegisterTest uses port 1).
        HttpConstant.BASE_URL = url;
        int seen;
        // Polls every 100 ms and stops once the request count did not change over one interval.
        do {
            seen = SdkServer.requests.size();
            Thread.sleep(100);
        } while (seen != SdkServer.requests.size());
        SdkServer.requests.clear();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs the tasks queued on the main thread, so callbacks posted there by the SDK's
            // network code take effect before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
