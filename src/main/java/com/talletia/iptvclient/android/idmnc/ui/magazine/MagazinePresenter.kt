/*
 * Fetches the magazine list with the user's token through the base presenter's apiService and
 * reports the result to the view. getMagazines keeps the Retrofit call in a field so
 * cancelAllRequest can cancel it. A call cancelled this way still reaches onFailure but is not
 * reported as a failure. Each callback runs BaseCallback's handling first.
 */
package com.talletia.iptvclient.android.idmnc.ui.magazine

import com.talletia.iptvclient.android.idmnc.base.BasePresenter

import id.cyvobex.network.api.response.WrapperResponseMagazine
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.Magazine

import retrofit2.Call
import retrofit2.Response

/**
 * Loads the magazine issues for the magazine page.
 */
class MagazinePresenter(
    private val token: String,
    private val view: View,
    lang: String
) : BasePresenter(view, lang) {

    interface View : IViewAuth {
        fun onMagazinesLoaded(magazines: List<Magazine>)
        fun onMagazinesFailed()
    }

    /**
     * Holds only the latest call: a second getMagazines overwrites it, so cancelAllRequest reaches
     * only that one.
     */
    private var call: Call<WrapperResponseMagazine>? = null

    fun getMagazines() {
        call = apiService.getMagazine(token)
        call?.enqueue(object : BaseCallback<WrapperResponseMagazine>() {
            override fun onResponse(call: Call<WrapperResponseMagazine>, response: Response<WrapperResponseMagazine>) {
                super.onResponse(call, response)
                val body = response.body()
                // Success needs an HTTP success code, a non-null body and a successful status
                // inside the body; anything else reports failure. A null magazine list is passed
                // on as empty.
                if (response.isSuccessful && body != null && body.status.isSuccessful) {
                    view.onMagazinesLoaded(body.magazines?.toList() ?: listOf())
                } else {
                    view.onMagazinesFailed()
                }
            }

            override fun onFailure(call: Call<WrapperResponseMagazine>, t: Throwable) {
                super.onFailure(call, t)
                // Skips cancelled calls, which come from cancelAllRequest when the view is being
                // destroyed.
                if (!call.isCanceled) view.onMagazinesFailed()
            }
        })
    }

    fun cancelAllRequest() {
        call?.cancel()
    }
}
