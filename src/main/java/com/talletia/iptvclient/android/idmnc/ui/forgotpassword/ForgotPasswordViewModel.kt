/*
 * Sends a forgot-password request for one email and reports the outcome through three LiveData
 * fields. forgotPassword serializes the email to JSON and enqueues it with the token. The callback
 * sets one field per reply: an accepted status goes to onSuccess, a rejected status or non-2xx
 * reply goes to onFailed, and a transport failure goes to onFailSync.
 */
package com.talletia.iptvclient.android.idmnc.ui.forgotpassword

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.request.ForgotPasswordRequest
import id.cyvobex.network.api.response.Status
import id.cyvobex.network.api.response.WrapperResponseForgotPassword

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordViewModel(private val context: Context, val token: String) : BaseViewModel(context) {

    var onSuccess = MutableLiveData<String>()
    var onFailed = MutableLiveData<Status>()
    var onFailSync = MutableLiveData<String>()

    fun forgotPassword(email: String) {
        val body = ForgotPasswordRequest()
        body.setUsername(email)
        val gson = Gson()
        // gson is declared as Gson, so the GsonInstrumentation branch is the one taken.
        val json =
            if (gson !is Gson) gson.toJson(body) else GsonInstrumentation.toJson(
                gson,
                body
            )

        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // Because of the safe call, a null call from forgotPassword means no request is sent and
        // none of the three fields changes.
        apiService.forgotPassword(token, requestBody)?.enqueue(object :
            Callback<WrapperResponseForgotPassword> {
            override fun onResponse(
                call: Call<WrapperResponseForgotPassword>,
                response: Response<WrapperResponseForgotPassword>
            ) {
                if (response.isSuccessful) {
                    val resp = response.body()!!
                    if (resp.status.isSuccessful) {
                        onSuccess.value = resp.status.messageClient
                    } else {
                        // A new Status carries only the server's message and code to the observer.
                        val status = Status()
                        status.messageClient = resp.status.messageClient
                        status.code = resp.status.code

                        onFailed.value = status
                    }
                } else {
                    // A non-2xx reply uses the local server-busy text instead of the body, and
                    // keeps the HTTP code, for example 503, as the status code.
                    val status = Status()
                    status.messageClient = context.getString(R.string.msg_err_server_busy)
                    status.code = response.code()

                    onFailed.value = status
                }
            }

            override fun onFailure(call: Call<WrapperResponseForgotPassword>, t: Throwable) {
                // The Throwable is dropped, and the empty string only signals that the call never
                // completed.
                onFailSync.value = ""
            }

        })
    }
}
