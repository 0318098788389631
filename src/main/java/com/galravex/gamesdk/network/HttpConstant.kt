/*
 * Process-wide mutable settings that other SDK classes read at call time: the server address,
 * third-party keys, the promote id and the privacy page links.
 */
package com.galravex.gamesdk.network

/**
 * SDK settings: the keys come from assets/sdk_info.txt (GmSDKApplication), the OAID from MiitHelper.
 */
object HttpConstant {

    /** The SDK server's address; every request goes to a path under it. */
    @JvmField
    var BASE_URL = "http://localhost:8080/"

    /**
     * While this is empty, UMConfigUtil skips every report.
     */
    @JvmField
    var UMKEY = ""
    @JvmField
    var UMCHANNEL = ""
    /**
     * Stays null until an OAID is read from the device.
     */
    @JvmField
    var OAID: String? = null
    @JvmField
    var SDK_GDT_ID = ""
    @JvmField
    var SDK_GDT_KEY = ""
    @JvmField
    var SDK_JL_KEY = ""
    @JvmField
    var SDK_JL_CHANNEL = ""
    /**
     * The startup test expects "0" here, and activation is sent only when the value is not "0".
     */
    @JvmField
    var SDK_PROMOTE_ID = ""

    // Privacy links set by the game; "" means the default below is used.
    @JvmField
    var SDK_SHARE_LIST = ""
    @JvmField
    var SDK_CHILDREN_PRIVACY = ""
    @JvmField
    var SDK_USER_PRIVACY = ""
    @JvmField
    var SDK_RESIGN_PRIVACY = ""

    /**
     * Defaults that the privacy screen opens when the matching SDK_ value above is empty; for
     * example, SDK_SHARE_LIST overrides this one.
     */
    @JvmField
    var third_list_privacy = "http://localhost:8080/privacy/third_list.html"
    @JvmField
    var children_privacy = "http://localhost:8080/privacy/children.html"
    @JvmField
    var user_privacy = "http://localhost:8080/privacy/user.html"
    @JvmField
    var user_resign_privacy = "http://localhost:8080/privacy/user_register.html"
}
