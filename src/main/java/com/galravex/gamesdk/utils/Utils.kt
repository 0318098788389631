/*
 * Date helper that compares two text timestamps.
 */
package com.galravex.gamesdk.utils

import java.text.SimpleDateFormat

object Utils {

    /** True while time2 is less than 24 hours after time1; both "yyyy-MM-dd HH:mm:ss". */
    fun judgmentDate(time1: String?, time2: String): Boolean {
        // Parsed in the default time zone: 10:00:00 one day to 09:59:59 the next gives true, and
        // to 10:00:00 gives false; an earlier time2 also gives true, and a null or malformed time1
        // throws.
        val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sf.parse(time2)!!.time - sf.parse(time1)!!.time < 24 * 60 * 60 * 1000L
    }
}
