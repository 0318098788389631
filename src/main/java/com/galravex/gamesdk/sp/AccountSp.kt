/*
 * Keeps a single account and password pair in its own preferences file, and each save overwrites
 * both values.
 */
package com.galravex.gamesdk.sp

import android.content.Context
import com.galravex.gamesdk.utils.GameSDkConstant

/**
 * The last registered account and its password.
 */
object AccountSp {

    private const val SP_ACCOUNT = "xqhy_sp_account"
    private const val ACCOUNT = "account"
    private const val PASSWORD = "password"

    fun saveAccountInfo(account: String?, password: String?) {
        // A null value removes that key instead of storing it, and commit writes synchronously.
        GameSDkConstant.getContext().getSharedPreferences(SP_ACCOUNT, Context.MODE_PRIVATE).edit()
            .putString(ACCOUNT, account)
            .putString(PASSWORD, password)
            .commit()
    }
}
