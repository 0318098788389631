/*
 * Shared header map that BaseHttpRequest copies at each send.
 */
package com.galravex.gamesdk.network.base.common

/**
 * Headers sent with every request.
 */
object HttpRequestManager {

    val headers = mutableMapOf<String, String?>()

    fun addHeaders(map: Map<String, String?>) {
        headers.putAll(map)
    }

    /**
     * Later requests are sent without X-Token; requests already sent keep their own copy.
     */
    fun clearToken() {
        headers.remove("X-Token")
    }
}
