/*
 * Exposes two network operations to observers as LiveData pairs, one success and one failure
 * stream each. getContentProps goes through the repository and posts whichever result is non-null,
 * while deleteLastWatch calls nextGenApiService directly and sorts the Retrofit outcome into the
 * delete streams. Observers tell outcomes apart only by which LiveData fires, and each call posts
 * to at most one stream of its pair.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.request.DeleteLastWatchRequest
import id.cyvobex.network.api.response.ResponseContentProps
import id.cyvobex.network.api.response.ResponseSubtitlesFailed
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.repository.BannerTfThingRepository

import retrofit2.Call
import retrofit2.Response

class ContinueWatchingViewModel(
    private val repository: BannerTfThingRepository,
    context: Context,
) : BaseViewModel(context) {

    val onGetContentPropsSuccess = MutableLiveData<ResponseContentProps>()
    val onGetContentPropsFailed = MutableLiveData<ResponseSubtitlesFailed>()
    var onDeleteLastWatchSuccess =
        MutableLiveData<WrapperResponseStatus>()
    /**
     * Each failure posts a one-entry map from a numeric code to a message: the body's status code,
     * the HTTP code, or 0 for a transport failure.
     */
    var onDeleteLastWatchFailed = MutableLiveData<Map<Int, String>>()

    fun getContentProps(token: String, contentCoreId: String) {
        // Non-null contents go to the success stream; otherwise errorMessage and codeError are
        // wrapped, message first, into the failure stream.
        repository.getContentProps(token, contentCoreId) { contents, codeError, errorMessage ->
            contents?.let {
                onGetContentPropsSuccess.value = it
            } ?: run {
                onGetContentPropsFailed.value = ResponseSubtitlesFailed(errorMessage, codeError)
            }
        }
    }

    fun deleteLastWatch(contentId: Int, token: String) {
        nextGenApiService.resetLastWatch(token, DeleteLastWatchRequest(contentId), "$contentId")
            .enqueue(
                object : BaseCallback<WrapperResponseStatus>() {
                    override fun onResponse(
                        call: Call<WrapperResponseStatus>,
                        response: Response<WrapperResponseStatus>,
                    ) {
                        super.onResponse(call, response)
                        if (response.isSuccessful) {
                            val data = response.body()
                            // A 2xx reply is not enough, since the body's own status must also
                            // report success; a 2xx reply with a null body posts to neither
                            // stream.
                            if (data?.status?.isSuccessful == true) {
                                onDeleteLastWatchSuccess.value = data
                            } else if (data != null) {
                                onDeleteLastWatchFailed.value =
                                    mapOf(data.status.code to data.status.messageClient)
                            }
                        } else {
                            onDeleteLastWatchFailed.value =
                                mapOf(
                                    response.code() to response.message(),
                                )
                        }
                    }

                    override fun onFailure(call: Call<WrapperResponseStatus>, t: Throwable) {
                        super.onFailure(call, t)
                        // A null throwable message becomes the text "null" through toString,
                        // giving the map 0 to "null".
                        onDeleteLastWatchFailed.value = mapOf(0 to t.message.toString())
                    }
                },
            )
    }
}
