/*
 * Robolectric checks of the SDK's device helpers: network type detection through a shadowed
 * ConnectivityManager, proxy detection from JVM system properties, package lookups through the
 * shadow PackageManager, and the activity stack that PageStackManager tracks as activities are
 * created and destroyed. Each test builds its own shadow state, and the proxy test removes the
 * properties it sets so later tests in the same JVM see no proxy.
 */
package com.galravex.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.galravex.gamesdk.login.view.PasswordLoginActivity;
import com.galravex.gamesdk.utils.ApkUtils;
import com.galravex.gamesdk.utils.GameSDkConstant;
import com.galravex.gamesdk.utils.NetworkUtils;
import com.galravex.gamesdk.utils.PageStackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {
    /**
     * The shadowed connectivity and package services below are fetched from this context.
     */
    private final Context context = GameSDkConstant.getContext();

    @Test
    public void networkKinds() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An empty capabilities object with only the Wi-Fi transport added is attached to the
        // active network, so the helpers see a Wi-Fi link and no cellular one.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        assertTrue(NetworkUtils.isNetworkConnected() && NetworkUtils.isWifiConnected());
        // No cellular transport was added, so the mobile check must stay false even while
        // connected.
        assertFalse(NetworkUtils.isMobileConnected());

        // Both the default-network flag and the active NetworkInfo are cleared; with both gone the
        // test expects every check to report no connection, even though the Wi-Fi capabilities set
        // above remain attached.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkConnected() || NetworkUtils.isWifiConnected() || NetworkUtils.isMobileConnected());
    }

    @Test
    public void proxyNeedsHostAndPort() {
        // A host alone must not count as a proxy; only host plus port does, as the two asserts
        // check.
        System.setProperty("http.proxyHost", "127.0.0.1");
        try {
            assertFalse(NetworkUtils.isWifiProxy(context));
            System.setProperty("http.proxyPort", "8888");
            assertTrue(NetworkUtils.isWifiProxy(context));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void installedPackages() {
        // The app's own package is always known to Robolectric's package manager, so it must read
        // as installed.
        assertTrue(ApkUtils.Companion.checkIsInstall(context.getPackageName()));
        assertFalse(ApkUtils.Companion.checkIsInstall("com.example.absent"));
        assertFalse(ApkUtils.Companion.isWeixinAvilible(context));
        // Registering a PackageInfo with that package name in the shadow package manager flips the
        // result from false to true.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(weixin);
        assertTrue(ApkUtils.Companion.isWeixinAvilible(context));
    }

    @Test
    public void pageStackFollowsActivities() {
        // The manager is a singleton shared by all tests, so it is emptied first to make the count
        // below start from zero.
        PageStackManager stack = PageStackManager.getInstance();
        stack.finishAllActivity();
        // Each setup() runs create, start and resume, and the stack is expected to have picked up
        // all four activities by the count check.
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ActivityController<ListActivity> list = Robolectric.buildActivity(ListActivity.class).setup();
        ActivityController<Activity> last = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(4, stack.getActivityCounts());
        // Destroying the newest activity is expected to drop it from the stack, leaving the
        // ListActivity on top.
        last.pause().stop().destroy();
        assertSame(list.get(), stack.getTopActivity());

        // keepToActivity finishes everything above the login screen, which then becomes the top.
        stack.keepToActivity(PasswordLoginActivity.class);
        assertTrue(list.get().isFinishing());
        assertSame(login, stack.getTopActivity());
        // Finishing by class closes only the login screen; the first activity stays open and
        // becomes the top again.
        stack.finishActivity(PasswordLoginActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(first.isFinishing());
        assertSame(first, stack.getTopActivity());
    }
}
