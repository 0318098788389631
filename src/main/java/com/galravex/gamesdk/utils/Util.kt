/*
 * Small helpers for sdk_info: read an asset's text and get one key's value.
 */
package com.galravex.gamesdk.utils

import android.content.Context
import org.json.JSONObject

object Util {

    fun getAssetsString(context: Context, fileName: String): String {
        // Reads the whole file as UTF-8 and closes it; a missing asset throws.
        return context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    /** The key's value in sdk_info, "" when it is absent. */
    fun isSdkInfo(json: JSONObject, key: String): String {
        // Non-string values come back as text; for example 7 gives "7".
        return json.optString(key, "")
    }
}
