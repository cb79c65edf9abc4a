/*
 * Defines how the OTP and username login screen and its presenter talk. The view asks the
 * presenter to send an OTP, to check whether a username already has a password, or to log in by
 * phone. The presenter answers each request through a matching success or failure callback on the
 * view.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.otpusername

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.DataOtp
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth

interface OtpUsernameContract {
    interface View : BaseViewInterface<Any>, IViewAuth {
        fun reqOtpSuccess(dataOtp: DataOtp)
        fun reqOtpFailed(message: String, errorCode: Int)
        fun onCheckEmailFailed(message: String, errorCode : Int)
        fun onRegistered()
        fun onNotRegistered()
        //login number
        fun loginPhoneSuccess(token: String, userId: String, isPayTvConnected: Boolean, isPaidUser: Boolean, loginLabel: String, action: String, username: String?)
        fun loginPhoneFailed(message: String, code: Int)
        fun cancelAllRequest()
    }
    interface Presenter : IPresenterAuth {
        fun requestOtp(phoneNumber: String, deviceId: String)
        /**
         * Answered through onRegistered, onNotRegistered or onCheckEmailFailed.
         */
        fun checkTypeLogin(token: String, username: String)
        /**
         * An empty otp builds the request without an OTP field.
         */
        fun loginPhone(token: String, mobileNumber: String, password: String, deviceId: String, otp: String)
        fun cancelAllRequest()
    }
}
