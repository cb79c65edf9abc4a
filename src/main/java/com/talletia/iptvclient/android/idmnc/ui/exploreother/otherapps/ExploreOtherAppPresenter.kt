/*
 * Loads the promoted-app list for the view. fetchData shows progress and enqueues a request
 * carrying the token and the show parameter. When the call completes, progress is cleared before
 * success, a failure status or a transport error is reported. onDestroy cancels the stored call.
 */
package com.talletia.iptvclient.android.idmnc.ui.exploreother.otherapps

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import id.cyvobex.network.api.response.WrapperResponsePromotedApp
import id.cyvobex.network.base.BaseCallback
import retrofit2.Call
import retrofit2.Response

class ExploreOtherAppPresenter(
    val token: String,
    val view: ExploreOtherAppContract.View,
    val lang: String
) : BasePresenter(view, lang), ExploreOtherAppContract.Presenter {

    /**
     * Each fetchData replaces this; only the latest call can be cancelled.
     */
    private var promotedAppCall: Call<WrapperResponsePromotedApp>? = null
    private val PARAM_SHOW = "show"

    override fun fetchData() {
        view.onProgress(true)
        promotedAppCall = apiService.getPromotedApp(token, PARAM_SHOW)
        promotedAppCall?.enqueue(object : BaseCallback<WrapperResponsePromotedApp>(view) {
            override fun onResponse(
                call: Call<WrapperResponsePromotedApp>,
                response: Response<WrapperResponsePromotedApp>
            ) {
                super.onResponse(call, response)

                view.onProgress(false)

                // A 2xx HTTP reply still needs its body status checked. A non-2xx reply reports
                // the HTTP code and reason phrase instead.
                if (response.isSuccessful) {
                    // Throws if a successful reply has no body.
                    val response = response.body()!!

                    if (response.status!!.isSuccessful) {
                        view.onSuccess(response.promotedApps.toList())
                    } else {
                        view.onFailed(
                            response.status!!.code,
                            response.status!!.messageClient ?: ""
                        )
                    }

                } else {
                    view.onFailed(response.code(), response.message())
                }

            }

            override fun onFailure(call: Call<WrapperResponsePromotedApp>, t: Throwable) {
                super.onFailure(call, t)
                view.onProgress(false)
                // Code 0 stands for no HTTP status, since no response was received.
                view.onError(0, t.message ?: t.toString())
            }

        })
    }

    override fun onDestroy() {
        promotedAppCall?.cancel()
    }
}
