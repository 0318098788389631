/*
 * Bootstraps the SDK process. attachBaseContext first initializes JLibrary. onCreate then records
 * the singleton, parses the sdk_info.txt asset as JSON and copies its keys into HttpConstant's
 * static fields for network and tracking code to read. Umeng pre-initialization runs only when an
 * appkey is configured, and activity tracking through PageStackWatcher starts last.
 */
package com.galravex.gamesdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import com.bun.miitmdid.core.JLibrary
import com.umeng.commonsdk.UMConfigure
import com.galravex.gamesdk.network.HttpConstant
import com.galravex.gamesdk.utils.PageStackWatcher
import com.galravex.gamesdk.utils.Util
import org.json.JSONObject

class GmSDKApplication : Application() {

    val filePath = "sdk_info.txt"

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        private var instance: GmSDKApplication? = null
        /**
         * Returns the object stored in onCreate; calling it before onCreate has run throws a
         * NullPointerException from the !! assertion.
         */
        fun instance(): GmSDKApplication {
            return instance!!
        }
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
        // The asset text must be a JSON object, because the JSONObject constructor throws on
        // anything else and the exception aborts application startup.
        val json = JSONObject(Util.getAssetsString(applicationContext, filePath))
        HttpConstant.UMKEY = Util.isSdkInfo(json, "umeng_appkey")
        HttpConstant.UMCHANNEL = Util.isSdkInfo(json, "umeng_channel")
        HttpConstant.BASE_URL = Util.isSdkInfo(json, "base_url")
        HttpConstant.SDK_GDT_ID = Util.isSdkInfo(json, "gdt_id")
        HttpConstant.SDK_GDT_KEY = Util.isSdkInfo(json, "gdt_key")
        HttpConstant.SDK_JL_KEY = Util.isSdkInfo(json, "jl_key")
        HttpConstant.SDK_JL_CHANNEL = Util.isSdkInfo(json, "jl_channel")
        HttpConstant.SDK_PROMOTE_ID = Util.isSdkInfo(json, "promote_id")
        // An empty appkey skips all Umeng setup, so UMCHANNEL goes unused in that case.
        if (HttpConstant.UMKEY != "") {
            Log.d("youmeng", HttpConstant.UMKEY)
            Log.d("youmeng", HttpConstant.UMCHANNEL)
            UMConfigure.setLogEnabled(true)
            UMConfigure.preInit(applicationContext, HttpConstant.UMKEY, HttpConstant.UMCHANNEL)
        }
        PageStackWatcher.watchActivities(this)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        JLibrary.InitEntry(base)
    }
}
