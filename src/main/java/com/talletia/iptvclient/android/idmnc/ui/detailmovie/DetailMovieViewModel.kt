/*
 * Fetches the subtitle list for one content item through the repository and reports the outcome on
 * one of two LiveData streams. The result goes to onGetListSubtitlesSuccess only when the call
 * succeeds and returns a non-null list; every other outcome goes to onGetListSubtitlesFailed,
 * carrying the callback's error message and code. Observers need to watch both streams.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.response.ResponseSubtitles
import id.cyvobex.network.repository.BannerTfThingRepository

class DetailMovieViewModel(private val repository: BannerTfThingRepository, context: Context) :
    BaseViewModel(context) {

    val onGetListSubtitlesSuccess = MutableLiveData<List<ResponseSubtitles?>?>()
    val onGetListSubtitlesFailed = MutableLiveData<ResponseSubtitlesFailed>()

    fun getListSubtitles(token: String, contentCoreId: String) {
        // When isSuccess is false or null, onGetListSubtitlesFailed receives the callback's error
        // and errorCode.
        repository.getListSubtitles(token, contentCoreId) { response, errorCode, isSuccess, error ->
            if (isSuccess == true) {
                // A successful call with a null response still counts as a failure, because the
                // elvis branch then posts to onGetListSubtitlesFailed.
                response?.apply {
                    // LiveData's value setter requires the main thread, so this callback must run
                    // there.
                    onGetListSubtitlesSuccess.value = response
                } ?: onGetListSubtitlesFailed.setValue(
                    ResponseSubtitlesFailed(
                        message = error, code = errorCode
                    )
                )
            } else {
                onGetListSubtitlesFailed.setValue(
                    ResponseSubtitlesFailed(
                        message = error, code = errorCode
                    )
                )
            }
        }
    }

    /**
     * The -1 default for code applies only when it is omitted, and both call sites pass errorCode,
     * which may be null.
     */
    data class ResponseSubtitlesFailed(
        val message: String? = null,
        val code: Int? = -1
    )
}
