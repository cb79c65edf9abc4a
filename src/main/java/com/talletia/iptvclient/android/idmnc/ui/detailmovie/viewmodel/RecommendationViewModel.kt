/*
 * Fetches popular VOD recommendations for a token through the repository callback and reports the
 * result on two LiveData fields. Success carries the response's data, and failure carries a
 * one-entry map from status code to message. Observers need to watch both fields, since each
 * callback sets only one of them.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.recommendation.Recommendation
import id.cyvobex.network.repository.PopularVodRepository

class RecommendationViewModel(
    private val repository: PopularVodRepository,
    context: Context,
) : BaseViewModel(context) {

    var onRecommendationSuccess = MutableLiveData<Recommendation>()
    var onRecommendationFailed = MutableLiveData<Map<Int, String>>()


    fun getRecommendation(token: String) {
        repository.getPopularVod(token) { response: BaseResponse<Recommendation, NoMeta>?, status, isSuccess, message ->
            if (isSuccess) {
                if(response != null){
                    // Setting value directly requires the repository callback to run on the main
                    // thread.
                    onRecommendationSuccess.value = response.data
                }else{
                    // A successful call with no response is still reported as a failure, with code
                    // 400 and a fixed message.
                    onRecommendationFailed.value = mapOf(400 to "null data")
                }
            } else {
                // On failure, the callback must supply both status and message, as the non-null
                // assertions require.
                onRecommendationFailed.value = mapOf(status!! to message!!)
            }
        }
    }
}
