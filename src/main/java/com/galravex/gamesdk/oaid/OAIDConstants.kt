/*
 * Shared OAID state filled in by MiitHelper; OAID stays null until support is reported.
 */
package com.galravex.gamesdk.oaid

object OAIDConstants {

    @JvmField
    var isSupportOaid = false
    @JvmField
    var OAID: String? = null

}
