/*
 * Builds a URL-encoded form body and a snapshot of the headers on the caller's thread. Each call
 * then starts a new thread that posts the body, reads the whole reply as JSON and hands code,
 * time, msg and data back through a main-looper Handler. Any exception on the way, from connecting
 * to JSON parsing, becomes onFailure with the exception text. The callback is read only when the
 * result arrives.
 */
package com.galravex.gamesdk.network

import android.os.Handler
import android.os.Looper
import com.galravex.gamesdk.network.base.common.HttpRequestManager
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A POST to one path under HttpConstant.BASE_URL. It runs off the main thread; the callback runs
 * on the main thread.
 */
open class BaseHttpRequest(private val path: String) {

    /**
     * Null means results are discarded, as ThirdLogReport relies on.
     */
    var callback: Callback? = null

    abstract class Callback {
        abstract fun onSuccess(code: Int, time: Long?, msg: String?, obj: Any?)

        /**
         * Has an empty body, so callers that ignore failures need not override it.
         */
        open fun onFailure(msg: String?) {}
    }

    /** Sends params and the request's kind as the form field "type". */
    fun sendPostRequest(params: Map<String, Any>, type: Int) {
        // The type argument replaces any "type" key in params; for example {a=1} with type 0 gives
        // a=1&type=0, in the map's order.
        val body = (params + ("type" to type)).entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        // Copied now, so header changes after this call do not reach this request.
        val headers = HttpRequestManager.headers.toMap()
        // Created here so onSuccess and onFailure always run on the main thread.
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val conn = URL(HttpConstant.BASE_URL + path).openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                // Null header values, which addHeaders accepts, are skipped.
                headers.forEach { (key, value) -> if (value != null) conn.setRequestProperty(key, value) }
                conn.outputStream.use { it.write(body.toByteArray()) }
                // Reads the whole reply; a 4xx or 5xx status makes inputStream throw, which ends
                // in onFailure.
                val json = JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
                main.post {
                    // Missing fields give 0, 0 and an empty string; data is passed on raw as
                    // whatever JSON value it holds, or null when it is absent.
                    callback?.onSuccess(json.optInt("code"), json.optLong("time"), json.optString("msg"), json.opt("data"))
                }
            } catch (e: Exception) {
                main.post { callback?.onFailure(e.toString()) }
            }
        }.start()
    }
}
