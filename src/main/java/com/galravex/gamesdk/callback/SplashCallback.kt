/*
 * Splash-screen outcome callbacks, which report network failure separately from other errors.
 */
package com.galravex.gamesdk.callback

/**
 * Desc: 闪屏页cb
 */
interface SplashCallback {
    fun splashSuccess()

    fun splashError()

    fun onNetWorkError()
}
