/*
 * Sends one asynchronous content privilege request through apiService and passes its outcome to
 * the view. checkContentPlay keeps the call so onDestroy can cancel it, and it turns progress on
 * before enqueueing. Both the response path and the failure path run the BaseCallback handler
 * first, then turn progress off, then report onSuccess or onError.
 */
package com.talletia.iptvclient.android.idmnc.ui.checkpackage

import com.talletia.iptvclient.android.idmnc.base.BasePresenter

import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.base.BaseCallback

import retrofit2.Call
import retrofit2.Response

class CheckPackagePresenter(
    val token: String,
    val view: CheckPackageContract.View,
    val lang: String,
) : BasePresenter(view, lang), CheckPackageContract.Presenter {

    /**
     * Holds only the latest request; a new checkContentPlay replaces it, so onDestroy cancels just
     * the most recent call.
     */
    var call : Call<WrapperResponseCheckContentPrivilege>? = null

    override fun checkContentPlay(contentId: String?) {
        // A null contentId is sent as an empty string rather than failing.
        call = apiService.checkContentPrivilage(token, contentId.orEmpty(), "")
        view.onProgress(true)
        call?.enqueue(object : BaseCallback<WrapperResponseCheckContentPrivilege>() {
            override fun onResponse(
                call: Call<WrapperResponseCheckContentPrivilege>,
                response: Response<WrapperResponseCheckContentPrivilege>
            ) {
                super.onResponse(call, response)
                view.onProgress(false)
                // A response with no body turns progress off and is reported through onError.
                val privilege = response.body()
                if (privilege != null) {
                    view.onSuccess(privilege.status)
                } else {
                    view.onError()
                }
            }

            override fun onFailure(call: Call<WrapperResponseCheckContentPrivilege>, t: Throwable) {
                super.onFailure(call, t)
                view.onProgress(false)
                view.onError()
            }

        })
    }

    override fun onDestroy() {
        call?.cancel()
    }
}
