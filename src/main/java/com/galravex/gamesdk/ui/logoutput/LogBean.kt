/*
 * One SDK step's text with its wall-clock time in milliseconds, kept in GameSDkConstant.logList.
 */
package com.galravex.gamesdk.ui.logoutput

class LogBean(val content: String, val time: Long)
