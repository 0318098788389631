/*
 * Posts a register request to user/register and turns the reply into a ResponseBean for the one
 * callback set beforehand. A reply with code 200 becomes registerSuccess carrying the uid. Any
 * other code, or a network or parse failure, becomes registerDefeat.
 */
package com.galravex.gamesdk.login.model

import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.BaseHttpRequest
import com.galravex.gamesdk.network.bean.ResponseBean
import org.json.JSONObject

class RegisterModel {

    interface ICallback {
        fun registerSuccess(data: ResponseBean<LoginBean>)

        fun registerDefeat(data: ResponseBean<*>)
    }

    /**
     * Only the latest callback is kept; with none set, every result is dropped.
     */
    private var mCallback: ICallback? = null

    fun setCallback(callback: ICallback) {
        mCallback = callback
    }

    /**
     * params must hold an Int under "type", or the cast throws before anything is sent; the
     * request body then replaces that key with the same value.
     */
    fun sendRegister(params: MutableMap<String, Any>) {
        BaseHttpRequest("user/register").apply {
            callback = object : BaseHttpRequest.Callback() {
                override fun onSuccess(code: Int, time: Long?, msg: String?, obj: Any?) {
                    if (code == 200) {
                        // optString gives "" when the reply data has no uid.
                        mCallback?.registerSuccess(ResponseBean(code, msg, LoginBean((obj as JSONObject).optString("uid"))))
                    } else {
                        mCallback?.registerDefeat(ResponseBean(code, msg, obj))
                    }
                }

                override fun onFailure(msg: String?) {
                    // Code -1 marks a failure before any reply was parsed, with the exception text
                    // as msg.
                    mCallback?.registerDefeat(ResponseBean(-1, msg, null))
                }
            }
        }.sendPostRequest(params, params["type"] as Int)
    }
}
