/*
 * Register screen: reads the account and password from two text fields and hands them to
 * PasswordRegisterPresenter when the register button is tapped.
 */
package com.galravex.gamesdk.login.view

import android.os.Bundle
import android.widget.EditText
import com.galravex.gamesdk.base.BaseActivity
import com.galravex.gamesdk.login.interfaces.IPasswordRegisterContract
import com.galravex.gamesdk.login.presenter.PasswordRegisterPresenter
import com.galravex.gamesdk.utils.ProxyUtils

class PasswordRegisterActivity : BaseActivity(), IPasswordRegisterContract.IView {

    /**
     * Created along with the activity, so a recreated activity gets a new presenter.
     */
    private val mPresenter = PasswordRegisterPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProxyUtils.getLayout(this, "activity_password_register"))
        // Attached before the click listener exists, so the presenter's initAfterView runs before
        // any register call.
        mPresenter.attachView(this)
        val etAccount = findViewById<EditText>(ProxyUtils.getControl("et_account"))
        val etPassword = findViewById<EditText>(ProxyUtils.getControl("et_password"))
        findViewById<android.view.View>(ProxyUtils.getControl("bt_register")).setOnClickListener {
            // Text is read at click time, so edits made after onCreate count, and empty fields are
            // passed on as empty strings.
            mPresenter.gotoRegister(etAccount.text.toString(), etPassword.text.toString())
        }
    }
}
