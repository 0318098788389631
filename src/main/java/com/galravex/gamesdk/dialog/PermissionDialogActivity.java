/*
 * Second consent screen, opened after the privacy screen is accepted. Its button asks for
 * READ_PHONE_STATE on API 23 and up. Below API 23 the request is skipped and the same finish path
 * runs at once.
 */
package com.galravex.gamesdk.dialog;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.galravex.gamesdk.base.BaseActivity;
import com.galravex.gamesdk.utils.GameSDkConstant;
import com.galravex.gamesdk.utils.ProxyUtils;

/**
 * Tells the player which permissions the SDK uses and asks for them; whatever the answer, the
 * game's InitCallback then gets initSuccess.
 */
public class PermissionDialogActivity extends BaseActivity {

    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at run time, so these resource names must
        // exist in the app's package.
        setContentView(ProxyUtils.getLayout(this, "activity_permission_dialog"));
        findViewById(ProxyUtils.getControl("bt_permission")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The result handler checks neither this request code nor the grant results,
                    // so any answer ends the screen.
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSIONS);
                } else {
                    onPermissionsAnswered();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial is still reported as success, which the consent test checks by passing
        // PERMISSION_DENIED.
        onPermissionsAnswered();
    }

    private void onPermissionsAnswered() {
        // initSuccess goes only to the callback that GameSDkConstant.init stored; if none was
        // stored, nothing is sent.
        GameSDkConstant.INSTANCE.callbackInitSuccess();
        finish();
    }
}
