/*
 * Persists the logged-in session in the private preferences file xqhy_sp_login and keeps the
 * X-Token request header in step with it. Each property reads or writes one key and commits
 * synchronously. saveLoginInfo writes the whole session, updates the float popup, initializes
 * DouYingConfig, reports login to GDTConfig and rechecks stored pending orders on a background
 * thread. clearLogin wipes every key.
 */
package com.galravex.gamesdk.sp

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.galravex.gamesdk.db.PayAppDataBase
import com.galravex.gamesdk.db.dao.PayDao
import com.galravex.gamesdk.network.HttpConstant
import com.galravex.gamesdk.network.base.common.HttpRequestManager
import com.galravex.gamesdk.ui.pay.bean.PayDataReportingBean
import com.galravex.gamesdk.utils.DouYingConfig
import com.galravex.gamesdk.utils.GDTConfig
import com.galravex.gamesdk.utils.GameSDkConstant
import com.galravex.gamesdk.utils.Utils
import com.galravex.gamesdk.widget.floatview.FloatPopup
import java.text.SimpleDateFormat
import java.util.Date

object LoginSp {

    private var payDao: PayDao? = null

    private const val SP_LOGIN = "xqhy_sp_login"

    /**
     * Fetched again on every access from GameSDkConstant's context, so that context must exist
     * before any property is used.
     */
    private val sp: SharedPreferences
        get() = GameSDkConstant.getContext().getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE)

    /**
     * Each access yields a new editor, so several puts must share one local editor before commit,
     * as the token setter and saveLoginInfo do.
     */
    private val editor: SharedPreferences.Editor
        get() = sp.edit()

    private const val UID = "xqhy_uid"
    private const val TOKEN = "X-Token"
    private const val USERNAME = "username"
    private const val PHONE = "xqhy_phone"
    private const val AGE = "xqhy_age_status"
    private const val OUTTIME = "xqhy_end_time"
    private const val CHAT_SERVICE = "chat_service"


    /**
     * A missing key reads back as an empty string, and the same holds for the other string
     * properties.
     */
    var uid: String
        get() = sp.getString(UID, "")!!
        set(uid) {
            editor.putString(UID, uid).commit()
        }

    var token: String
        get() = sp.getString(TOKEN, "")!!
        set(token) {
            val editor = LoginSp.editor
            editor.putString(TOKEN, token)
            // The new value is also passed to HttpRequestManager.addHeaders under the same X-Token
            // key.
            HttpRequestManager.addHeaders(mutableMapOf(TOKEN to token))
            editor.commit()
        }

    var userName: String
        get() = sp.getString(USERNAME, "")!!
        set(username) {
            editor.putString(USERNAME, username).commit()
        }

    @get:JvmName("getphone")
    var phone: String
        get() = sp.getString(PHONE, "")!!
        set(phone) {
            editor.putString(PHONE, phone).commit()
        }

    var ageStatus: Int
        get() = sp.getInt(AGE, 0)
        set(ageStatus) {
            editor.putInt(AGE, ageStatus).commit()
        }

    val chatService: String
        get() = sp.getString(CHAT_SERVICE, "")!!

    /**
     * The defaults reuse the stored username and phone, a null ageStatis is written as 0, and only
     * openchatservice equal to 1 shows the chat service in the float popup.
     */
    @JvmOverloads
    fun saveLoginInfo(uid: String?, token: String?,
                      username: String? = userName, phone: String? = this.phone,
                      ageStatis: Int? = 0,
                      openchatservice: Int? = 0,
                      chat_service: String?) {
        val editor = LoginSp.editor
        editor.putString(UID, uid)
        editor.putString(TOKEN, token)
        editor.putString(USERNAME, username)
        editor.putString(PHONE, phone)
        editor.putInt(AGE, ageStatis ?: 0)
        editor.putString(CHAT_SERVICE, chat_service)
        editor.commit()
        HttpRequestManager.addHeaders(mutableMapOf(TOKEN to token))
        FloatPopup.getInstance().setServiceShow(openchatservice == 1)
        DouYingConfig.instance().init(GameSDkConstant.getContext(), HttpConstant.SDK_JL_KEY, HttpConstant.SDK_JL_CHANNEL)
        GDTConfig.instance().setLogin()

        //登陆成功检测补单问题
        object : Thread() {
            override fun run() {
                super.run()
                payDao = PayAppDataBase.getPayAppData().payDao()
                val findAll = payDao!!.findAll()
                if (!findAll.isEmpty()) {
                    for (i in findAll.indices) {
                        Log.e(
                            "PayActivity",
                            "登录成功订单号:" + findAll[i].order + "存入的时间:" + findAll[i].time
                        )
                        val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val newtime = sf.format(Date())
                        if (!Utils.judgmentDate(findAll[i].time, newtime)) {
                            payDao!!.deleteOne(findAll[i].order)
                        }
                        GameSDkConstant.selectOrderStatus(
                            PayDataReportingBean(findAll[i].price!!, findAll[i].order!!, findAll[i].props_name!!, ""), false
                        )
                    }
                }
            }
        }.start()

    }

    /**
     * Removes every key in the file, so afterwards all properties read back as an empty string or
     * 0.
     */
    fun clearLogin() {
        val editor = LoginSp.editor
        editor.clear()
        editor.commit()
        HttpRequestManager.clearToken()
    }
}
