/*
 * Requests a visitor token for the onboarding stepper and reports the outcome to its view.
 * onGetTokenVisitor builds a Retrofit call through apiService from BasePresenter, stores it in
 * getTokenVisitor and enqueues it. The callback then sends a successful payload to
 * onGetTokenVisitorSuccess and any rejected status to onGetTokenVisitorFailed.
 */
package com.talletia.iptvclient.android.idmnc.ui.onboarding

import android.util.Log

import com.talletia.iptvclient.android.idmnc.base.BasePresenter

import id.cyvobex.network.api.response.WrapperResponseRefreshToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StepperOnBoardingPresenter(
    val token: String,
    lang: String,
    private val stepperOnboardView: StepperOnBoardingContract.StepperOnBoardView,
) : BasePresenter(stepperOnboardView, lang), StepperOnBoardingContract.PresenterStepper {

    /**
     * Holds the latest call; each onGetTokenVisitor run replaces it, so only the newest request
     * stays reachable here.
     */
    private var getTokenVisitor: Call<WrapperResponseRefreshToken>? = null

    override fun onGetTokenVisitor() {
        getTokenVisitor = apiService.getTokenVisitor(token)
        // enqueue runs the request asynchronously, and on Android Retrofit delivers these
        // callbacks on the main thread, so the view methods run there.
        getTokenVisitor?.enqueue(object : Callback<WrapperResponseRefreshToken> {
            override fun onResponse(
                call: Call<WrapperResponseRefreshToken>,
                response: Response<WrapperResponseRefreshToken>,
            ) {
                // A 2xx HTTP reply is checked for its status; any other status code is reported
                // to the view as a failure.
                if (response.isSuccessful) {
                    val wrapper = response.body()
                    // Even after HTTP 2xx, the payload's own status decides success; a failed
                    // status passes the body's message and code to the view.
                    if (wrapper?.status!!.isSuccessful) {
                        stepperOnboardView.onGetTokenVisitorSuccess(wrapper)
                    } else {
                        stepperOnboardView.onGetTokenVisitorFailed(
                            wrapper.message,
                            wrapper.code
                        )
                    }
                } else {
                    stepperOnboardView.onGetTokenVisitorFailed(response.message(), response.code())
                }
            }

            override fun onFailure(call: Call<WrapperResponseRefreshToken>, t: Throwable) {
                // Transport failures are only logged and never reach the view.
                Log.e("error", t.message, t)
            }
        })
    }
}
