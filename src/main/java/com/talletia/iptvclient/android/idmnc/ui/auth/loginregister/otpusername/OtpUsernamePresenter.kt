/*
 * Sends the OTP, username-check and phone-login requests from the OTP and username screen, and
 * reports each result to the view. Requesting an OTP goes through an AuthRepository callback. The
 * other two calls are enqueued on the nextGenApiAuth Retrofit service and answered in onResponse
 * or onFailure. Every path ends in exactly one view callback, and each phone login also logs a
 * success or failure analytics event. Apart from the repository built at construction, the
 * presenter keeps no state between calls.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.otpusername

import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil

import id.cyvobex.network.api.request.CheckTypeLoginRequest
import id.cyvobex.network.api.request.LoginPhoneRequest
import id.cyvobex.network.api.response.PhoneDataResponse
import id.cyvobex.network.api.response.ResponseCheckTypeLogin
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.repository.AuthRepository

import java.net.HttpURLConnection

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpUsernamePresenter(
    val view: OtpUsernameContract.View,
    lang:String,
    val token : String
) : BasePresenter(view, lang), OtpUsernameContract.Presenter {

    /**
     * Built once from apiService and the constructor token; checkTypeLogin and loginPhone use the
     * token passed to them instead.
     */
    val repository = AuthRepository(apiService, token)

    override fun requestOtp(phoneNumber: String, deviceId: String) {

        // A null result is reported as "failed" with code 500; an unsuccessful status passes on
        // the server's client message and code.
        repository.requestOtp(phoneNumber, deviceId) {
            if (it != null) {
                if (it.status.isSuccessful) {
                    view.reqOtpSuccess(it.data)
                } else {

                    view.reqOtpFailed(it.status.messageClient, it.status.code)

                }
            } else {
                view.reqOtpFailed("failed", 500)
            }
        }

    }

    override fun checkTypeLogin(token: String, username: String) {
        val call = nextGenApiAuth.checkTypeLogin(token, CheckTypeLoginRequest(username))
        call.enqueue(object : Callback<ResponseCheckTypeLogin> {
            override fun onResponse(call: Call<ResponseCheckTypeLogin>, response: Response<ResponseCheckTypeLogin>) {
                if (response.isSuccessful) {
                    // A successful response with a null body is reported through onCheckEmailFailed.
                    response.body()?.let { body ->
                        if (body.data.hasSetupPassword) {
                            view.onRegistered()
                        } else {
                            view.onNotRegistered()
                        }
                    } ?: view.onCheckEmailFailed(response.message(), response.code())
                } else {
                    view.onCheckEmailFailed(response.message(), response.code())
                }
            }

            override fun onFailure(call: Call<ResponseCheckTypeLogin>, t: Throwable) {
                // Transport errors are reported as 502 with the throwable's message; a null
                // message becomes the text "null".
                view.onCheckEmailFailed(t.message.toString(), HttpURLConnection.HTTP_BAD_GATEWAY)
            }

        })
    }

    override fun loginPhone(token: String, mobileNumber: String, password: String, deviceId: String, otp: String) {
        val request : LoginPhoneRequest

        // An empty OTP selects the five-argument constructor; any other value is passed as the
        // sixth argument.
        if (otp == "") {
            request = LoginPhoneRequest(mobileNumber, password, deviceId, "android", DownloadUtil.getDeviceName())
        } else {
            request = LoginPhoneRequest(mobileNumber, password, deviceId, "android", DownloadUtil.getDeviceName(), otp)
        }

        // The device name goes both as a separate call argument and inside the request body.
        nextGenApiAuth.loginPhone(token, DownloadUtil.getDeviceName(), loginPhoneRequest = request).enqueue(object : Callback<BaseResponse<PhoneDataResponse, NoMeta>> {
            override fun onResponse(
                call: Call<BaseResponse<PhoneDataResponse, NoMeta>>,
                response: Response<BaseResponse<PhoneDataResponse, NoMeta>>
            ) {
                if (response.isSuccessful) {
                    val data = response.body()?.data
                    data?.also {


                        if (response.isSuccessful) {


                            val tokenUser = if (data.accessToken.isNotEmpty())
                                data.accessToken
                            else
                                data.accessToken

                            val userId: String
                            // With no user object, userId is reported as an empty string.
                            if (it.user != null) {
                                userId = data.user.id
                            } else {
                                userId = ""
                            }
                            val connectedPayTv = data.payTvConnected
                            val likedVP = data.isPaidUser
                            val action = data.action
                            // Null when the response has no user.
                            val usernameEmail = data.user?.username

                            // The label is fixed to "otp" whether or not an OTP was sent.
                            view.loginPhoneSuccess(
                                tokenUser,
                                userId,
                                connectedPayTv,
                                likedVP,
                                "otp",
                                action,
                                usernameEmail
                            )
                            // Logged after the view callback has returned.
                            AnalyticsManager.getInstance().logEventLoginSuccess()

                        } else {
                            AnalyticsManager.getInstance().logEventLoginFailed()
                            var message = response.body()!!.message!!
                            var errorCode = response.body()!!.code!!
                            view.loginPhoneFailed(message, errorCode)
                        }

                    } ?: run {
                        // Reached when the body or its data is null; the HTTP message stands in
                        // when the body has no message.
                        view.loginPhoneFailed(response.body()?.message ?: response.message(), response.code())
                    }
                } else {
                    //errorr body
                    AnalyticsManager.getInstance().logEventLoginFailed()
                    // The error body is expected to be JSON with a "message" key; if it is not,
                    // the HTTP message is reported instead.
                    try {
                        // For example, a 401 with body {"message":"Wrong OTP"} gives
                        // loginPhoneFailed("Wrong OTP", 401). A non-JSON body or a missing key
                        // throws, and the code falls back to the HTTP message.
                        var responseError = response.errorBody()!!.string()
                        val json = JSONObject(responseError)
                        val message = json.getString("message")
                        view.loginPhoneFailed(message, response.code())

                    } catch (e: Exception) {
                        view.loginPhoneFailed(response.message(), response.code())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<PhoneDataResponse, NoMeta>>, t: Throwable) {
                // Every transport failure uses this fixed message and code 429, whatever the
                // cause.
                view.loginPhoneFailed("Login Phone Failed", 429)
            }


        })

    }

    /**
     * Does nothing, so calls already enqueued still run and still reach the view.
     */
    override fun cancelAllRequest() {

    }
}
