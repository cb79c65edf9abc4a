package com.talletia.iptvclient.android.idmnc.ui.mylist

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.models.nextgen.recommendation.Recommendation
import id.cyvobex.network.repository.PopularVodRepository

/**
 * Fetches popular VOD recommendations from the repository and publishes the outcome on a success
 * or failure LiveData field.
 */
class PopularVodViewModel(private val repository: PopularVodRepository, context: Context)
    : BaseViewModel(context) {

    var onGetPopularVodSuccess = MutableLiveData<Recommendation?>()
    var onGetPopularVodFailed = MutableLiveData<Map<Int, String>>()

    fun getPopularVod(token: String) {
        repository.getPopularVod(token) { response, code, success, message ->
            if (success) {
                // A successful call with no response is still reported as a failure, as the map
                // 400 to "null data".
                if (response != null) {
                    onGetPopularVodSuccess.value = response.data
                } else {
                    onGetPopularVodFailed.value = mapOf(400 to "null data")
                }
            } else {
                // On failure, both code and message are asserted non-null and throw if the
                // repository leaves either one out.
                onGetPopularVodFailed.value = mapOf(code!! to message!!)
            }
        }
    }
}
