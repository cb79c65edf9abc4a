package id.cyvobex.network.base

import android.content.Context

/**
 * A screen whose presenter refreshes the session token (BasePresenter) and reports back.
 */
interface IViewAuth {
    fun getViewContext(): Context?

    fun userLogout()

    fun onRefreshTokenSuccess()

    fun onRefreshTokenFailed(message: String?, code: Int)

    fun onGetTokenVisitor()

    fun refreshToken()
}
