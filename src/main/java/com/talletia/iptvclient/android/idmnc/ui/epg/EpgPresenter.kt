/*
 * Loads EPG lists through a ContentRepository built from the base presenter's API services and the
 * auth token, turning each callback into exactly one view call. A sync-flagged callback goes to
 * failSync. Otherwise, success with both data and meta goes to onEpgLoaded, and every other
 * outcome goes to onEpgFailed.
 */
package com.talletia.iptvclient.android.idmnc.ui.epg

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import id.cyvobex.network.api.response.WrapperResponseEpg
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.repository.ContentRepository
import retrofit2.Call

class EpgPresenter(
    val authToken: String,
    val lang: String,
    val listener: EpgContract.View
) : BasePresenter(listener as IViewAuth, lang), EpgContract.Presenter {

    private var epgCall: Call<WrapperResponseEpg>? = null
    /**
     * Built once per presenter, so every request uses the token given at construction.
     */
    private var repository = ContentRepository(
        apiService,
        nextGenApiService,
        nextGenApiEntitlement,
        nextGenViewCounts,
        authToken
    )

    override fun getEpgList(id: String, isLive: Boolean, date: String, isContentCore: Int) {
        repository.getEpgList(
            nextGenApiEpg,
            id,
            isLive,
            date,
            isContentCore
        ) { data, status, code, sync ->
            if (!sync) {
                // When status is false, the callback's code must be non-null, and it is reported
                // with an empty message.
                if (status) {
                    if (data?.success == true) {
                        val models = data.data
                        val listViewingMeta = data.meta
                        if (models != null) {
                            // When data is present but meta is null, the reply is reported as
                            // code 400 with an empty message.
                            if (listViewingMeta != null) {
                                listener.onEpgLoaded(models, listViewingMeta)
                            } else {
                                listener.onEpgFailed("", 400)
                            }
                        } else {
                            listener.onEpgFailed("", 400)
                        }
                    } else {
                        // A missing message is reported as the text "null".
                        val message = data?.message.toString()
                        // An error reply without a code is reported as code 400.
                        val code = data?.code ?: 400
                        listener.onEpgFailed(message, code)
                    }
                } else listener.onEpgFailed("", code!!)
            } else {
                listener.failSync()
            }
        }
    }

    override fun cancelAllRequest() {
        // Only an executed call is cancelled, and a null call is left alone.
        if (epgCall != null && epgCall!!.isExecuted) {
            epgCall!!.cancel()
        }
    }
}
