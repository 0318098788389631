/*
 * Keeps one preference entry per account, keyed by the account and holding its password; saving
 * the same account again replaces its password.
 */
package com.galravex.gamesdk.login

import android.content.Context
import com.galravex.gamesdk.utils.GameSDkConstant

/**
 * Every account saved on this device, each with its password.
 */
object SavePasswordLoginAccount {

    private const val SP_ACCOUNTS = "xqhy_sp_password_accounts"

    fun saveAccount(account: String, password: String) {
        // commit writes synchronously on the calling thread.
        GameSDkConstant.getContext().getSharedPreferences(SP_ACCOUNTS, Context.MODE_PRIVATE).edit()
            .putString(account, password)
            .commit()
    }
}
