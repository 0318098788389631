/*
 * View and presenter roles for the password register screen; the view needs no methods.
 */
package com.galravex.gamesdk.login.interfaces

interface IPasswordRegisterContract {

    interface IView

    interface IPresenter {
        fun gotoRegister(account: String, password: String)
    }
}
