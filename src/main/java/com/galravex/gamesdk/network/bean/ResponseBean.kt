/*
 * Code, message and typed data from one reply; code -1 marks RegisterModel's network failures.
 */
package com.galravex.gamesdk.network.bean

class ResponseBean<T>(val code: Int, val msg: String?, val data: T)
