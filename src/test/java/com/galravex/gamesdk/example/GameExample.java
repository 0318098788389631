/*
 * Plays the part of a game: initialises the SDK from a bare host activity, walks the privacy and
 * permission dialogs it opens one after the other, then registers the account given by the account
 * and password system properties, printing each step with a GAME: prefix. Each dialog is built
 * from the intent its predecessor started, so the steps must run in this order.
 */
package com.galravex.gamesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galravex.gamesdk.TestServer;
import com.galravex.gamesdk.callback.InitCallback;
import com.galravex.gamesdk.dialog.PermissionDialogActivity;
import com.galravex.gamesdk.dialog.PrivacyDialogActivity;
import com.galravex.gamesdk.login.view.PasswordRegisterActivity;
import com.galravex.gamesdk.utils.GameSDkConstant;
import com.galravex.gamesdk.utils.ProxyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * What a game does with the SDK, hosted by Robolectric, against the server of sdk_info.txt:
 * mvn -B test -Dtest=GameExample -Daccount=NAME -Dpassword=SECRET
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDkConstant.INSTANCE.init(game, new InitCallback() {
            @Override
            public void initSuccess() {
                System.out.println("GAME: initSuccess");
            }

            @Override
            public void initError() {
                System.out.println("GAME: initError");
            }
        });
        // The intent the SDK started from the game activity during init is taken and used to build
        // the privacy dialog with the same extras.
        Activity privacy = Robolectric.buildActivity(PrivacyDialogActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        System.out.println("GAME: privacy dialog says: " + ((TextView) privacy.findViewById(ProxyUtils.getControl("tv_content"))).getText());
        // Agreeing makes the privacy dialog start the permission dialog, whose intent is picked up
        // the same way.
        privacy.findViewById(ProxyUtils.getControl("bt_agree")).performClick();
        Activity permission = Robolectric.buildActivity(PermissionDialogActivity.class, shadowOf(privacy).getNextStartedActivity()).setup().get();
        permission.findViewById(ProxyUtils.getControl("bt_permission")).performClick();
        // Answers the dialog's own last permission request with a single granted result, as if the
        // user had allowed it.
        permission.onRequestPermissionsResult(1, shadowOf(permission).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Activity register = Robolectric.buildActivity(PasswordRegisterActivity.class).setup().get();
        ((EditText) register.findViewById(ProxyUtils.getControl("et_account"))).setText(System.getProperty("account", ""));
        ((EditText) register.findViewById(ProxyUtils.getControl("et_password"))).setText(System.getProperty("password", ""));
        register.findViewById(ProxyUtils.getControl("bt_register")).performClick();
        // Waits, pumping the main looper for up to five seconds, for the toast carrying the
        // server's reply.
        TestServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        System.out.println("GAME: toast: " + ShadowToast.getTextOfLatestToast());
    }
}
