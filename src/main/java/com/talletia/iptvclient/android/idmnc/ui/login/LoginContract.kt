/*
 * Pairs the login screen's callbacks with the presenter's actions. The presenter starts email,
 * Google or Facebook logins and reports each outcome back through exactly one of the view methods.
 */
package com.talletia.iptvclient.android.idmnc.ui.login

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.Program

interface LoginContract {
    interface ILoginView : BaseViewInterface<Any>, IViewAuth {
        //Callback loading data
        fun failLoaded(message: String?, url: String?, errorCode: Int)

        /**
         * loginLabel is "email", "google" or "facebook". catchupBundle and userBundle come from
         * the response's catchupBundle and contentBundle.
         */
        fun loginSuccess(
            token: String,
            userId: String,
            program: Array<Program>,
            isPayTvConnected: Boolean,
            isPaidUser: Boolean,
            loginLabel: String,
            action: String,
            catchupBundle: List<Int>,
            userBundle: List<Int>,
            email: String?
        )

        /**
         * Used when the server answers with an unsuccessful status; message is the server's client
         * message.
         */
        fun loginFailed(message: String, loginLabel: String, email: String?)

        fun onNotRegistered()

        fun onRegistered()

        /**
         * Used when the response status code is 26.
         */
        fun loginMustVerify()
    }

    interface ILoginPresenter : IPresenterAuth {
        /**
         * LoginPresenter implements this as an empty method.
         */
        fun checkTypeLogin(email: String)

        fun attemptLogin(email: String?, password: String?, deviceModel: String?)

        fun attemptLoginGoogle()

        fun attemptLoginFacebook()

        fun destroyGoogleClient()

    }

}
