/*
 * Shared SDK state and entry points. It holds the game's InitCallback from init until the consent
 * screens report success or error, gives every class the application context, and keeps the step
 * log. selectOrderStatus posts a pending order's details and acts on the reply on the main thread.
 */
package com.galravex.gamesdk.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.galravex.gamesdk.GmSDKApplication
import com.galravex.gamesdk.callback.InitCallback
import com.galravex.gamesdk.db.PayAppDataBase
import com.galravex.gamesdk.dialog.PrivacyDialogActivity
import com.galravex.gamesdk.network.BaseHttpRequest
import com.galravex.gamesdk.ui.logoutput.LogBean
import com.galravex.gamesdk.ui.pay.bean.PayDataReportingBean
import org.json.JSONObject

object GameSDkConstant {

    private const val TAG = "GameSDkConstant"

    /** Third-party SDK steps, in the order they ran. */
    val logList: MutableList<LogBean> = mutableListOf()

    /**
     * Only the latest init's callback is kept, and it is null until init runs.
     */
    private var initCallback: InitCallback? = null

    @JvmStatic
    fun getContext(): Context = GmSDKApplication.instance()

    /** The SDK's start: keeps the game's callback and asks for the player's consent. */
    fun init(activity: Activity, callback: InitCallback) {
        initCallback = callback
        // Starts from the game's activity; the callback fires later from the consent screens,
        // never from this method.
        activity.startActivity(Intent(activity, PrivacyDialogActivity::class.java))
    }

    fun callbackInitSuccess() {
        // Does nothing if init never ran; each call reaches initSuccess again.
        initCallback?.initSuccess()
    }

    fun callbackInitError(code: Int) {
        // The code goes only to the log, because the game's initError takes no arguments.
        Log.d(TAG, "callbackInitError: $code")
        initCallback?.initError()
    }

    /** Asks the server whether the order is paid; a paid one is reported and leaves PayDao. */
    fun selectOrderStatus(bean: PayDataReportingBean, isShowToast: Boolean) {
        BaseHttpRequest("order/status").apply {
            callback = object : BaseHttpRequest.Callback() {
                override fun onSuccess(code: Int, time: Long?, msg: String?, obj: Any?) {
                    // A code other than 200 skips the cast through short-circuiting; any other
                    // reply or status leaves the row for a later check.
                    if (code == 200 && (obj as JSONObject).optInt("status") == 1) {
                        // Price is text: for example "6.00" gives 6.0, then 6 for GDT, while
                        // KuaiShou gets 6.0; a non-numeric price throws before the row is deleted.
                        GDTConfig.instance().onPurchase(bean.order, bean.price.toDouble().toInt())
                        KuaiShouConfig.instance().onGamePay(bean.price.toDouble())
                        // Deleted last, after both purchase reports.
                        PayAppDataBase.getPayAppData().payDao().deleteOne(bean.order)
                    }
                    // Shown for every reply handled here, paid or not, but not on a network
                    // failure, because onFailure is not overridden.
                    if (isShowToast) ToastUtils.show(msg)
                }
            }
        }.sendPostRequest(
            mapOf("order" to bean.order, "price" to bean.price, "props_name" to bean.props_name, "role_id" to bean.role_id), 0
        )
    }
}
