/*
 * Defines the register screen's contract: the presenter takes the sign-up fields in
 * attemptRegister, and the view receives separate callbacks for login success or failure, register
 * success or failure, and a load failure that carries a URL.
 */
package com.talletia.iptvclient.android.idmnc.ui.register

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.WrapperResponseLogin
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.Program

interface RegisterContract {
    interface IRegisterView : BaseViewInterface<Any>, IViewAuth {
        /**
         * Login success hands the view the token, user id, program list, pay-TV flag, label,
         * action, email and two lists of bundle ids, one for subscriptions and one for catch-up
         * subscriptions.
         */
        fun loginSuccess(
            token: String?,
            userId: String?,
            programList: Array<Program>,
            isPayTvConnected: Boolean,
            label: String?,
            action: String?,
            subscriptionCatchupBundleList: List<Int>,
            subscriptionBundleList: List<Int>,
            email: String,
        )

        fun loginFailed(errorMessage: String, loginLabel: String, email: String)
        fun registerSuccess(
            wrapperResponseLogin: WrapperResponseLogin,
            userId: String,
        )

        fun registerFailed(errorMessage: String, errorCode: Int)
        fun failLoaded(errorMessage: String, url: String, errorCode: Int)
    }

    interface IRegisterPresenter : IPresenterAuth {
        fun attemptRegister(
            email: String,
            password: String,
            imei: String,
            phoneNumber: String
        )
    }
}
