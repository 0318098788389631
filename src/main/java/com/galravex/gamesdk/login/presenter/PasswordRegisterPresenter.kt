/*
 * Drives username/password registration. gotoRegister remembers the credentials and sends a type-1
 * request through RegisterModel, and the callback that initAfterView installs handles the reply.
 * On success the callback saves the account locally, reports register and login events to
 * UMConfigUtil, GDTConfig, DouYingConfig and KuaiShouConfig, then closes every activity. On
 * failure it only shows the server's message, and gotoRegister relies on initAfterView having
 * installed that callback.
 */
package com.galravex.gamesdk.login.presenter

import android.util.Log
import com.galravex.gamesdk.base.BaseActivity
import com.galravex.gamesdk.base.mvp.BaseMvpPresenter
import com.galravex.gamesdk.login.SavePasswordLoginAccount
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.interfaces.IPasswordRegisterContract
import com.galravex.gamesdk.login.model.RegisterModel
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.sp.AccountSp
import com.galravex.gamesdk.utils.DouYingConfig
import com.galravex.gamesdk.utils.GDTConfig
import com.galravex.gamesdk.utils.KuaiShouConfig
import com.galravex.gamesdk.utils.ToastUtils
import com.galravex.gamesdk.utils.UMConfigUtil

class PasswordRegisterPresenter : BaseMvpPresenter<IPasswordRegisterContract.IView>(), IPasswordRegisterContract.IPresenter {

    private val mRegisterModel = RegisterModel()

    /**
     * Credentials from the latest gotoRegister call, kept so the success callback can store them;
     * both are null until the first call.
     */
    private var mAccount: String? = null
    private var mPassword: String? = null

    override fun initAfterView() {
        mRegisterModel.setCallback(object : RegisterModel.ICallback {
            override fun registerSuccess(data: ResponseBean<LoginBean>) {
                // Saving and event reporting happen only when both remembered credentials are
                // non-empty, which guarantees that the non-null assertions below hold; closing all
                // activities runs in either case.
                if (!mAccount.isNullOrEmpty() && !mPassword.isNullOrEmpty()) {
                    ToastUtils.show("注册成功")

                    //存入注册的账号和密码
                    UMConfigUtil.instance().setRegister(data.data.uid)
                    Log.d("youmeng", "__register")
                    UMConfigUtil.instance().setLogin(data.data.uid)
                    AccountSp.saveAccountInfo(mAccount, mPassword)
                    SavePasswordLoginAccount.saveAccount(mAccount!!, mPassword!!)
                    GDTConfig.instance().setRegister()
                    GDTConfig.instance().setLogin()
                    DouYingConfig.instance().onRegister("PassWord", true)
                    KuaiShouConfig.instance().onRegister()
                    Log.d("ZXSKConfig", "registerSuccess: ")
                }
                //关闭所有Activity
                BaseActivity.clearAllActivity()
            }

            override fun registerDefeat(data: ResponseBean<*>) {
                // 注册失败
                ToastUtils.show(data.msg)
            }
        })
    }

    override fun gotoRegister(account: String, password: String) {
        val map = mutableMapOf<String, Any>()
        map["username"] = account
        map["password"] = password
        map["type"] = 1

        // These are set before the request goes out so the callback finds them in place; a second
        // call overwrites the first pair.
        mAccount = account
        mPassword = password
        mRegisterModel.sendRegister(map)
    }
}
