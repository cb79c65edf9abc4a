/*
 * Turns the repository's asynchronous OTP login and OTP request results into view callbacks. Each
 * repository call takes a lambda that first checks for a null response, then checks
 * status.isSuccessful, and picks the success or failure callback from that. Login outcomes are
 * also logged to the analytics singleton; OTP requests are not.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.registerotp

import android.content.Context

import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BasePresenter

import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.repository.AuthRepository

/**
 * The view must also implement IViewAuth, because the constructor casts it before passing it to
 * BasePresenter; otherwise the cast throws ClassCastException at construction.
 */
class PhoneOtpPresenter(
    val view: PhoneOtpContract.View,
    lang: String,
    val token: String
) : BasePresenter(view as IViewAuth, lang), PhoneOtpContract.Presenter  {
    /**
     * Built once per presenter from apiService and the constructor's token, so every call here
     * goes through the same repository.
     */
    val repository: AuthRepository = AuthRepository(apiService, token)

    override fun attemptLoginOtp(
        phoneNumber: String,
        deviceId: String,
        otp: String,
        context: Context
    ) {
        repository.loginOtp(phoneNumber, deviceId, otp) { wrapperResponseLogin ->
                if (wrapperResponseLogin != null) {
                    if (wrapperResponseLogin.status.isSuccessful) {
                        // The top-level accessToken wins when non-empty; otherwise the one inside
                        // dataResponse is used, e.g. "" at the top and "abc" inside gives "abc".
                        val accessToken =
                            if (wrapperResponseLogin.accessToken.isNotEmpty()) wrapperResponseLogin.accessToken else wrapperResponseLogin.dataResponse.accessToken
                        val program = wrapperResponseLogin.dataResponse.programs
                        // A missing user yields an empty id rather than a null.
                        val id = if (wrapperResponseLogin.dataResponse.user != null) wrapperResponseLogin.dataResponse.user.id else ""
                        val isPayTvConnected =
                            wrapperResponseLogin.dataResponse.payTvConnected
                        val isPaidUser =
                            wrapperResponseLogin.dataResponse.isPaidUser

                        view.loginOtpSuccess(
                            accessToken,
                            id,
                            program,
                            isPayTvConnected,
                            isPaidUser,
                            "otp",
                            wrapperResponseLogin.dataResponse.action,
                            wrapperResponseLogin.dataResponse.catchupBundle,
                            wrapperResponseLogin.dataResponse.contentBundle,
                            ""
                        )
                        // Logged after the view callback, whereas both failure paths log before
                        // notifying the view.
                        AnalyticsManager.getInstance().logEventLoginSuccess()
                    }
                    else {
                        AnalyticsManager.getInstance().logEventLoginFailed()
                        view.loginOtpFailed(
                            wrapperResponseLogin.status.messageClient,
                            wrapperResponseLogin.status.code
                        )
                    }
                }
                else {
                    AnalyticsManager.getInstance().logEventLoginFailed()
                    // A null response has no status to read, so it is reported as code 500 with a
                    // fixed message.
                    view.loginOtpFailed("Error", 500)
                }
            }
    }

    override fun requestOtp(phoneNumber: String, deviceId: String) {
        repository.requestOtp(phoneNumber, deviceId) { responseOtp ->
                if (responseOtp != null) {
                    if (responseOtp.status.isSuccessful) {
                        view.reqOtpSuccess(responseOtp.data)
                    }
                    else {
                        view.reqOtpFailed(responseOtp.status.messageClient, responseOtp.status.code)
                    }
                }
                else {
                    view.reqOtpFailed("failed", 500)
                }
            }
    }
}
