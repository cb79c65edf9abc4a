/*
 * Fetches the diagnose category data for a token and reports the result to the view model's
 * diagnose-category success or failure observables. The class is a suspend function taking a
 * CoroutineScope, so an instance can be handed to a coroutine builder; the scope itself is never
 * used.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

internal class SelfCareViewModelGetCategoryDiagnoseNewClosure1x1(
    private val viewModel: SelfCareViewModel,
    private val token: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            try {
                val response = selfCareRepository.getCategoryDataDiagnoseNew(token)
                // A null repository result makes response!! throw inside the try, so the catch
                // below reports it as 500 "Unknown Error".
                if (response!!.success) {
                    onGetCategoryDiagnoseSuccess.postValue(response.data)
                } else {
                    onGetCategoryDiagnoseFailed.postValue(
                        mapOf(
                            response.code to response.message.toString()
                        )
                    )
                }
            } catch (t: Throwable) {
                // HTTP error statuses are decoded from the error body, so observers get the
                // server's own code and message.
                if (t is HttpException) {
                    val respone = errorResponse(t.response()?.errorBody()!!.charStream())
                    onGetCategoryDiagnoseFailed.postValue(mapOf(respone?.code!! to respone.message.toString()))
                } else {
                    onGetCategoryDiagnoseFailed.postValue(mapOf(500 to "Unknown Error"))
                }
            }
        }
    }
}
