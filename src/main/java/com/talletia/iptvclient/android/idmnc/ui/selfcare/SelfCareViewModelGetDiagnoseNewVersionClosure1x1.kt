/*
 * Fetches the newer version of the diagnose category data for a token and a provider. It reports
 * through the same success and failure observables as the plain diagnose-category closure, so both
 * requests feed a single observer.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

internal class SelfCareViewModelGetDiagnoseNewVersionClosure1x1(
    private val viewModel: SelfCareViewModel,
    private val token: String,
    private val provider: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            try {
                // The provider is passed straight through with the token; this closure applies no
                // check of its own to either value.
                val response = selfCareRepository.getCategoryDataNewVersion(token,provider)
                if (response!!.success) {
                    // On success only the data payload is posted; the code and message are
                    // dropped.
                    onGetCategoryDiagnoseSuccess.postValue(response.data)
                } else {
                    onGetCategoryDiagnoseFailed.postValue(
                        mapOf(
                            response.code to response.message.toString()
                        )
                    )
                }
            } catch (t: Throwable) {
                if (t is HttpException) {
                    val respone = errorResponse(t.response()?.errorBody()!!.charStream())
                    onGetCategoryDiagnoseFailed.postValue(mapOf(respone?.code!! to respone.message.toString()))
                } else {
                    // Exceptions that are not HTTP errors, such as I/O failures or a null
                    // response, all become 500 "Unknown Error".
                    onGetCategoryDiagnoseFailed.postValue(mapOf(500 to "Unknown Error"))
                }
            }
        }
    }
}
