/*
 * Obtains the device OAID through MdidSdkHelper. getDeviceIds starts that SDK with this object as
 * listener and turns its immediate return code into a log entry and a support flag. OnSupport
 * later delivers the identifier itself. Results land in OAIDConstants and HttpConstant.OAID, and
 * the optional listener is invoked after every OnSupport call.
 */
package com.galravex.gamesdk.oaid

import android.content.Context
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.supplier.IIdentifierListener
import com.bun.supplier.IdSupplier
import com.galravex.gamesdk.network.HttpConstant
import com.galravex.gamesdk.ui.logoutput.LogBean
import com.galravex.gamesdk.utils.GameSDkConstant

/**
 * Desc: OAID Helper
 */
class MiitHelper : IIdentifierListener {

    private val TAG = "MiitHelper"

    var mListener: (() -> Unit)? = null

    fun getDeviceIds(cxt: Context) {
        val i = CallFromReflect(cxt)
        Log.e("TAG", "getDeviceIds: $i")
        // Every listed code except 1008614 marks OAID as unsupported. 1008614 leaves the flag
        // alone because, as its log text states, the result arrives asynchronously through
        // OnSupport, possibly on a worker thread. Unlisted codes are ignored.
        when (i) {
            1008611 -> {
                GameSDkConstant.logList.add(LogBean("OAIDError:1008611 不支持的设备厂商", System.currentTimeMillis()))
                OAIDConstants.isSupportOaid = false
            }
            1008612 -> {
                GameSDkConstant.logList.add(LogBean("OAIDError:1008612 不支持的设备", System.currentTimeMillis()))
                OAIDConstants.isSupportOaid = false
            }
            1008613 -> {
                GameSDkConstant.logList.add(LogBean("OAIDError:1008613 加载配置文件出错", System.currentTimeMillis()))
                OAIDConstants.isSupportOaid = false
            }
            1008614 -> {
                GameSDkConstant.logList.add(LogBean("OAIDError:1008614 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程", System.currentTimeMillis()))
            }
            1008615 -> {
                OAIDConstants.isSupportOaid = false
                GameSDkConstant.logList.add(LogBean("OAIDError:1008615 反射调用出错", System.currentTimeMillis()))
            }
            else -> {
            }
        }
    }

    private fun CallFromReflect(cxt: Context): Int {
        return MdidSdkHelper.InitSdk(cxt, true, this)
    }

    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        OAIDConstants.isSupportOaid = isSupport
        // The OAID is stored only when a supplier is present and support is reported, yet the
        // listener runs in every case, so it cannot assume OAID was set.
        if (supplier == null) {
            Log.e(javaClass.simpleName, "supplier is null")
        } else if (isSupport) {
            OAIDConstants.OAID = supplier.oaid
            HttpConstant.OAID = OAIDConstants.OAID
            Log.d(TAG, "OnSupport: ${OAIDConstants.OAID}")
        }
        mListener?.invoke()
    }

    fun setListener(listener: () -> Unit) {
        mListener = listener
    }
}
