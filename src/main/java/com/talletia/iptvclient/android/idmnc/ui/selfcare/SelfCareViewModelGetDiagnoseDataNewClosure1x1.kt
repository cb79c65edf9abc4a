/*
 * Requests the diagnose data list for a token and posts the outcome to the view model's diagnose
 * observables. The platform-list closure posts to the same two observables, so an observer cannot
 * tell from a value which request produced it.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

internal class SelfCareViewModelGetDiagnoseDataNewClosure1x1(
    private val viewModel: SelfCareViewModel,
    private val token: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            try {
                // The repository call suspends here; nothing is posted until it returns or throws.
                val response = selfCareRepository.getListDiagnoseDataNew(token)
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
                    // The error body is read through the view model's errorResponse so that the
                    // server's code and message replace the bare HTTP status.
                    val dataErrorResponse = errorResponse(t.response()?.errorBody()!!.charStream())
                    onGetDiagnoseFailed.postValue(mapOf(dataErrorResponse?.code!! to dataErrorResponse.message.toString()))
                } else {
                    onGetDiagnoseFailed.postValue(mapOf(500 to "Unknown Error"))
                }
            }
        }
    }
}
