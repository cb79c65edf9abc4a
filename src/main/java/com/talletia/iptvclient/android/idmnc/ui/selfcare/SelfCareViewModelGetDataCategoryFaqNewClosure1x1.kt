/*
 * Loads the FAQ categories for a token and posts either the returned data or a one-entry map from
 * failure code to message on the view model's FAQ observables. Each instance holds one token and
 * runs as a suspend function of a CoroutineScope.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

internal class SelfCareViewModelGetDataCategoryFaqNewClosure1x1(
    private val viewModel: SelfCareViewModel,
    private val token: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            try {
                val response = selfCareRepository.getCategoryFaqNew(token)
                if (response!!.success) {
                    onGetCategoryFaqSuccess.postValue(response.data)
                } else {
                    // A server-reported failure is keyed by its own code, so observers read the
                    // code and the message from the same map entry.
                    onGetCategoryFaqFailed.postValue(
                        mapOf(
                            response.code to response.message.toString()
                        )
                    )
                }
            } catch (t: Throwable) {
                if (t is HttpException) {
                    val despone = errorResponse(t.response()?.errorBody()!!.charStream())
                    onGetCategoryFaqFailed.postValue(mapOf(despone?.code!! to despone.message.toString()))
                } else {
                    // Any failure other than an HttpException, including a null response, is
                    // flattened to the fixed pair 500 to "Unknown Error".
                    onGetCategoryFaqFailed.postValue(mapOf(500 to "Unknown Error"))
                }
            }
        }
    }
}
