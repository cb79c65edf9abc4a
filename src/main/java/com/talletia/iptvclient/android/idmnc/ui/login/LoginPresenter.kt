/*
 * Runs email, Google and Facebook logins against the API and reports results to ILoginView. Each
 * path builds a JSON body with the device id and device name, then passes the Retrofit call to
 * callLogin, which reads WrapperResponseLogin and picks the view callback. The Google and Facebook
 * sub-presenters are created in init and report back through loginGoogleSuccess,
 * loginFacebookSuccess and loginFailed. The host must forward onActivityResult so their sign-in
 * flows can finish. Login success and failure are logged to analytics.
 */
package com.talletia.iptvclient.android.idmnc.ui.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.ui.login.LoginContract.ILoginPresenter
import com.talletia.iptvclient.android.idmnc.ui.login.LoginContract.ILoginView
import id.cyvobex.network.api.request.LoginRequest
import id.cyvobex.network.api.response.WrapperResponseLogin
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginPresenter(
    val activity: Activity,
    val view: ILoginView,
    lang: String,
    val fragment: Fragment?,
    val imei: String,
    val token: String
) : BasePresenter(view, lang), ILoginPresenter, IGoogleLogin, IFacebookLogin {
    private var googlePresenter: GooglePresenter? = null
    private var facebookPresenter: FacebookPresenter? = null
    /**
     * Passed to failLoaded as errorCode when no HTTP response arrived at all.
     */
    private val FAILURE_RESPONSE = 404

    init {
        // Both sub-presenters receive this presenter as their callback target; fragment may be
        // null.
        googlePresenter = GooglePresenter(this, activity, fragment)
        facebookPresenter = FacebookPresenter(this, activity, false, fragment)
    }

    override fun checkTypeLogin(email: String) {}


    /**
     * A null call is skipped, so no view callback fires. url is used only in failLoaded reports,
     * not to build the request.
     */
    private fun callLogin(call: Call<WrapperResponseLogin>?, url: String, loginMethod: String, email: String?) {
        call?.enqueue(object : Callback<WrapperResponseLogin> {
            override fun onResponse(call: Call<WrapperResponseLogin>, response: Response<WrapperResponseLogin>) {
                if (response.isSuccessful) {
                    // Assumes a 2xx response always has a body and a status; otherwise the !!
                    // throws inside the callback.
                    val wrapperResponse = response.body()!!
                    if (wrapperResponse.status!!.isSuccessful) {
                        // The top-level accessToken wins. For example, "" at the top level and
                        // "abc" in dataResponse gives "abc".
                        val responseData = if (wrapperResponse.accessToken.isNotEmpty()) {
                            wrapperResponse.accessToken
                        } else {
                            wrapperResponse.dataResponse!!.accessToken
                        }

                        val programList = wrapperResponse.dataResponse!!.programs
                        val userId =
                            if (wrapperResponse.dataResponse!!.user != null) wrapperResponse.dataResponse!!.user.id else ""
                        val isPayTvConnected = wrapperResponse.dataResponse!!.payTvConnected
                        val isPaidUser = wrapperResponse.dataResponse!!.isPaidUser
                        view.loginSuccess(
                            responseData,
                            userId,
                            programList,
                            isPayTvConnected,
                            isPaidUser,
                            loginMethod,
                            wrapperResponse.dataResponse!!.action,
                            wrapperResponse.dataResponse!!.catchupBundle,
                            wrapperResponse.dataResponse!!.contentBundle,
                            email
                        )
                        AnalyticsManager.getInstance().logEventLoginSuccess()
                    } else when (wrapperResponse.status!!.code) {
                        // 403 reports the failure without logging failure analytics, unlike the
                        // else branch.
                        403 -> view.loginFailed(wrapperResponse.status!!.messageClient, loginMethod, email)
                        26 -> view.loginMustVerify()
                        else -> {
                            AnalyticsManager.getInstance().logEventLoginFailed()
                            view.loginFailed(wrapperResponse.status!!.messageClient, loginMethod, email)
                        }
                    }
                } else {
                    AnalyticsManager.getInstance().logEventLoginFailed()
                    // A non-2xx reply, for example 500, gives failLoaded(the please-log-out text,
                    // url, 500).
                    view.failLoaded(activity.getString(R.string.txt_please_log_out), url, response.code())
                }
            }

            override fun onFailure(call: Call<WrapperResponseLogin>, t: Throwable) {
                // Network or parse failures always report code 404 with the server-busy text.
                view.failLoaded(activity.getString(R.string.msg_err_server_busy), url, FAILURE_RESPONSE)
                AnalyticsManager.getInstance().logEventLoginFailed()
            }
        })
    }

    /**
     * The email login sends platform "Android", while the social bodies send "android". A null
     * deviceModel is sent as an empty string.
     */
    override fun attemptLogin(email: String?, password: String?, deviceModel: String?) {
        val loginRequest = LoginRequest()
        loginRequest.username = email
        loginRequest.password = password
        loginRequest.deviceId = imei
        loginRequest.platform = "Android"
        loginRequest.deviceName = DownloadUtil.getDeviceName()
        val body = Gson().toJson(
            loginRequest
        ).toRequestBody(("application/json; charset=utf-8").toMediaTypeOrNull())
        // The same token is used for all three login calls.
        callLogin(apiService.login(token, deviceModel.orEmpty(), bodyData = body), "api/v/login", "email", email)
    }

    override fun attemptLoginGoogle() {
        googlePresenter?.attemptLoginGoogle()
    }

    override fun attemptLoginFacebook() {
        facebookPresenter?.attemptLoginFacebook()
    }

    override fun destroyGoogleClient() {
        googlePresenter?.destroyGoogleClient()
    }

    override fun loginGoogleSuccess(acct: GoogleSignInAccount) {
        val body = JSONObject()
        try {
            // With org.json, putting a null idToken removes the key instead of sending null.
            body.put("id_token", acct.idToken)
            body.put("platform", "android")
            body.put("device_id", imei)
            body.put("device_name", DownloadUtil.getDeviceName())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val requestBody = body.toString().toRequestBody(("application/json; charset=utf-8").toMediaTypeOrNull())
        callLogin(apiService.loginGoogle(token, requestBody), "api/v4/identity/google", "google", acct.email)
    }

    override fun loginFacebookSuccess(accessToken: AccessToken?, email: String?) {
        val body = JSONObject()
        try {
            // accessToken must be non-null. The !! throws NullPointerException, which the
            // JSONException catch does not handle.
            body.put("access_token", accessToken!!.token)
            body.put("platform", "android")
            body.put("device_id", imei)
            body.put("device_name", DownloadUtil.getDeviceName())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val requestBody = body.toString().toRequestBody(("application/json; charset=utf-8").toMediaTypeOrNull())
        callLogin(
            apiService.loginFacebook(token, requestBody),
            "api/v4/identity/facebook",
            "facebook",
            email
        )
    }

    override fun loginFailed(message: String?, socialLogin: String?, errorCode: Int) {
        // Sub-presenter failures reuse failLoaded, with the social login label in the url slot.
        view.failLoaded(message, socialLogin, errorCode)
    }

    /**
     * Both sub-presenters receive every result, whatever the request code.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        googlePresenter?.onActivityResult(requestCode, resultCode, data)
        facebookPresenter?.onActivityResult(requestCode, resultCode, data)
    }
}
