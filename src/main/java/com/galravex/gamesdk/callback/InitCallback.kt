/*
 * Callback pair that reports whether SDK initialization succeeded or failed.
 */
package com.galravex.gamesdk.callback

interface InitCallback {

    fun initSuccess()

    fun initError()
}
