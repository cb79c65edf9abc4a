package com.talletia.iptvclient.android.idmnc.ui.ebook

import android.content.Context
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import id.cyvobex.network.api.service.nextgen.ResponseLastUpdate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Compares the server's ebook last-update stamp with the stored one and tells the view whether
 * content changed.
 */
class EbookPresenterOnGetLastUpdateClosure internal constructor(
    private val context: Context,
    private val presenter: EbookPresenter,
    private val sizeBanner: String,
) : Callback<ResponseLastUpdate> {
    override fun onFailure(
        call: Call<ResponseLastUpdate>,
        t: Throwable,
    ) {
        // Network failure falls back to the failed-API path with the same banner size.
        presenter.getFailedApi(sizeBanner)
    }

    override fun onResponse(
        call: Call<ResponseLastUpdate>,
        response: Response<ResponseLastUpdate>,
    ) {
        if (response.isSuccessful) {
            try {
                val body = response.body()
                // A missing body or lastUpdate gives the text "null", the same text that is
                // stored for it.
                val asString = body?.lastUpdate.toString()
                val lastUpdateEbook = LocaleHelper.getLastUpdateEbook(context)
                // A changed timestamp is stored and reported as an update
                if (asString != lastUpdateEbook) {
                    // Stores "null" text when lastUpdate is absent, matching the compared value.
                    LocaleHelper.setLastUpdateEbook(context, body?.lastUpdate.toString())
                    presenter.view.onTriggerBooleanLastUpdate(true, sizeBanner)
                } else {
                    presenter.view.onTriggerBooleanLastUpdate(false, sizeBanner)
                }
            } catch (e: Exception) {
                // Any exception here is only printed; the view then gets no trigger at all.
                e.printStackTrace()
            }
        } else {
            // Non-2xx responses take the same path as a network failure.
            presenter.getFailedApi(sizeBanner)
        }
    }
}
