/*
 * Loads the list of diagnose platforms for a token and posts the data or a code-to-message failure
 * map to the view model's diagnose observables. These are the same observables used by the
 * diagnose-data closure.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

internal class SelfCareViewModelGetListDiagnosePlatformClosure1x1(
    private val viewModel: SelfCareViewModel,
    private val token: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            try {
                val response = selfCareRepository.getListDiagnosePlatform(token)
                // The success flag in the response body decides the branch, so a request that
                // completes but is refused by the server still lands in onGetDiagnoseFailed.
                if (response!!.success) {
                    onGetDiagnoseSuccess.postValue(response.data)
                } else {
                    onGetDiagnoseFailed.postValue(
                        mapOf(
                            response.code to response.message.toString()
                        )
                    )
                }
            } catch (t: Throwable) {
                if (t is HttpException) {
                    // An HttpException means the server answered with an error status; its error
                    // body is parsed for the code and message that are posted.
                    val dataErrorResponse = errorResponse(t.response()?.errorBody()!!.charStream())
                    onGetDiagnoseFailed.postValue(mapOf(dataErrorResponse?.code!! to dataErrorResponse.message.toString()))
                } else {
                    onGetDiagnoseFailed.postValue(mapOf(500 to "Unknown Error"))
                }
            }
        }
    }
}
