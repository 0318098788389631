/*
 * Drives the consent screens under Robolectric with a recording InitCallback. Agreeing leads to
 * the permission screen and then initSuccess; refusing gives initError and closes every tracked
 * activity. The privacy text's title links open WebViewActivity with the default page or an
 * override. Each next screen is built by hand from the previous activity's next started intent,
 * because Robolectric does not launch it on its own.
 */
package com.galravex.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galravex.gamesdk.callback.InitCallback;
import com.galravex.gamesdk.dialog.PermissionDialogActivity;
import com.galravex.gamesdk.dialog.PrivacyDialogActivity;
import com.galravex.gamesdk.login.view.WebViewActivity;
import com.galravex.gamesdk.network.HttpConstant;
import com.galravex.gamesdk.utils.GameSDkConstant;
import com.galravex.gamesdk.utils.PageStackManager;
import com.galravex.gamesdk.utils.ProxyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest {
    /**
     * Records callback calls in order, as one word and a space each.
     */
    private final StringBuilder calls = new StringBuilder();

    private PrivacyDialogActivity startSdk() {
        // A plain game activity is enough for GameSDkConstant.init to start the privacy screen.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDkConstant.INSTANCE.init(game, new InitCallback() {
            @Override
            public void initSuccess() {
                calls.append("initSuccess ");
            }

            @Override
            public void initError() {
                calls.append("initError ");
            }
        });
        // Each call stores a new callback, so only the calls from the latest startSdk are
        // recorded.
        return Robolectric.buildActivity(PrivacyDialogActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if a different screen was started.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void agreeThenPermissionAnswerGivesInitSuccess() {
        PrivacyDialogActivity privacy = startSdk();
        privacy.findViewById(ProxyUtils.getControl("bt_agree")).performClick();
        // Agreeing closes the privacy screen as it opens the next one.
        assertTrue(privacy.isFinishing());
        PermissionDialogActivity permission = next(privacy, PermissionDialogActivity.class);
        permission.findViewById(ProxyUtils.getControl("bt_permission")).performClick();
        assertEquals("android.permission.READ_PHONE_STATE", shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // Nothing is reported while the permission request is pending.
        assertEquals("", calls.toString());
        // A denial is passed to show that any answer gives initSuccess.
        permission.onRequestPermissionsResult(1, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("initSuccess ", calls.toString());
        assertTrue(permission.isFinishing());
    }

    @Test
    public void backKeepsDialogAndRefuseGivesInitErrorAndFinishesAll() {
        PrivacyDialogActivity privacy = startSdk();
        // Back returns true, so the key is consumed and the dialog stays open.
        assertTrue(privacy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(privacy.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // Refusing ends in a process exit in this flow; this manager turns that exit into an
        // exception so the test survives, and it allows every other check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit blocked by the test");
            }
        });
        try {
            privacy.findViewById(ProxyUtils.getControl("bt_refuse")).performClick();
        } finally {
            // Restored even if the click throws.
            System.setSecurityManager(old);
        }
        assertEquals("initError ", calls.toString());
        assertTrue(privacy.isFinishing());
        // Refusing also leaves PageStackManager with no tracked activities.
        assertEquals(0, PageStackManager.getInstance().getActivityCounts());
    }

    @Test
    public void titleOpensItsPageWithDefaultOrOverride() {
        PrivacyDialogActivity privacy = startSdk();
        TextView content = privacy.findViewById(ProxyUtils.getControl("tv_content"));
        Spanned text = (Spanned) content.getText();
        // Spans are in text order: the first is the third-party sharing list and the third is the
        // user privacy link.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《第三方信息共享清单》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(content);
        WebViewActivity web = next(privacy, WebViewActivity.class);
        // With SDK_SHARE_LIST empty, the default third_list_privacy page is loaded.
        assertEquals(HttpConstant.third_list_privacy, shadowOf((WebView) web.findViewById(ProxyUtils.getControl("web_view"))).getLastLoadedUrl());
        View close = web.findViewById(ProxyUtils.getControl("bt_close"));
        // Title links pass close as true, so the button shows.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(web.isFinishing());

        // A non-empty SDK_USER_PRIVACY replaces the default user page.
        HttpConstant.SDK_USER_PRIVACY = "http://127.0.0.1/user.html";
        try {
            // A fresh privacy screen is built so that it reads the override.
            privacy = startSdk();
            content = privacy.findViewById(ProxyUtils.getControl("tv_content"));
            text = (Spanned) content.getText();
            text.getSpans(0, text.length(), ClickableSpan.class)[2].onClick(content);
            web = next(privacy, WebViewActivity.class);
            assertEquals("http://127.0.0.1/user.html", shadowOf((WebView) web.findViewById(ProxyUtils.getControl("web_view"))).getLastLoadedUrl());
        } finally {
            // Emptied again so that other tests get the default page.
            HttpConstant.SDK_USER_PRIVACY = "";
        }
    }
}
