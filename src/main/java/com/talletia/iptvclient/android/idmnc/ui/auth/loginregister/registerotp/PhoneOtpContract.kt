/*
 * Pairs a view and a presenter for phone OTP sign-in. The presenter's attemptLoginOtp and
 * requestOtp each answer through one success callback carrying the parsed result, or one failure
 * callback carrying a message and a numeric code.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.registerotp

import android.content.Context

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.DataOtp
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.models.legacy.Program

interface PhoneOtpContract {
    interface View : BaseViewInterface<Any> {
        /**
         * loginLabel names the login method and email may be empty; the presenter in this package
         * passes "otp" and "" for them.
         */
        fun loginOtpSuccess(token: String, userId: String, program: Array<Program>, isPayTvConnected: Boolean, isPaidUser: Boolean, loginLabel: String, action: String, catchupBundle: List<Int>, userBundle: List<Int>, email: String)
        fun failLoaded(message: String, errorCode: Int)
        fun loginOtpFailed(message: String, code: Int)
        fun reqOtpSuccess(dataOtp: DataOtp)
        fun reqOtpFailed(message: String, errorCode: Int)
    }

    interface Presenter : IPresenterAuth {
        fun attemptLoginOtp(phoneNumber: String, deviceId: String, otp: String, context: Context)
        fun requestOtp(phoneNumber: String, deviceId: String)
    }
}
