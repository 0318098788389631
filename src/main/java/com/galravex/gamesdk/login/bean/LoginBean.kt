/*
 * Holds the uid that RegisterModel takes from a successful register reply.
 */
package com.galravex.gamesdk.login.bean

class LoginBean(val uid: String)
