/*
 * Password login screen; it adds nothing to BaseActivity.
 */
package com.galravex.gamesdk.login.view;

import com.galravex.gamesdk.base.BaseActivity;

public class PasswordLoginActivity extends BaseActivity {
}
