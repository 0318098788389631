/*
 * Reports user activation: initActivate posts the given params through a CollectRequest whose
 * success callback does nothing, and sends nothing when HttpConstant.SDK_PROMOTE_ID equals "0".
 */
package com.galravex.gamesdk.utils

import com.galravex.gamesdk.login.request.CollectRequest
import com.galravex.gamesdk.network.BaseHttpRequest
import com.galravex.gamesdk.network.HttpConstant

object CollectUtils {


    /**
     * 用户激活
     */
    fun initActivate(params: Map<String, Any>) {
        if (HttpConstant.SDK_PROMOTE_ID != "0") {
            CollectRequest().apply {
                callback = object : BaseHttpRequest.Callback() {
                    override fun onSuccess(code: Int, time: Long?, msg: String?, obj: Any?) {
                        // the activation response needs no handling
                    }
                }
            }.sendPostRequest(params, 1)
        }
    }
}
