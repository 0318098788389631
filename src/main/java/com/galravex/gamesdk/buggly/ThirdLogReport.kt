/*
 * Called by DouYingConfig before and after each AppLog call, with the five values posted as form
 * fields.
 */
package com.galravex.gamesdk.buggly

import com.galravex.gamesdk.network.BaseHttpRequest

/**
 * Sends each third-party SDK step to the server's log/third; the reply is not read.
 */
object ThirdLogReport {

    @JvmStatic
    fun register(content: String, platform: String, stage: String, code: String, uid: String) {
        // No callback is set, so both the reply and any failure are dropped; type is always 0, and
        // an empty uid is sent as it is.
        BaseHttpRequest("log/third").sendPostRequest(
            mapOf("content" to content, "platform" to platform, "stage" to stage, "code" to code, "uid" to uid), 0
        )
    }
}
