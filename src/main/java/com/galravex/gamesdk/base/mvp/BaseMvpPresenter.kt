/*
 * Presenter base: attachView stores the view, then runs the initAfterView hook for subclasses.
 */
package com.galravex.gamesdk.base.mvp

open class BaseMvpPresenter<V> {

    protected var mView: V? = null

    fun attachView(view: V) {
        mView = view
        initAfterView()
    }

    open fun initAfterView() {}
}
