/*
 * Fetches the operator list with the given token and publishes the response data on success,
 * otherwise a one-entry map of error code to message. Being a suspend function of a
 * CoroutineScope, an instance can be passed directly as a coroutine block.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

// Loads the operator list and publishes the result or the error code with its message.
internal class BalanceDeductionViewModelGetTelcoPaymentListClosure1x1(
    private val viewModel: BalanceDeductionViewModel,
    private val token: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null response makes the !! throw, which the catch below posts under code 500 with
            // the throwable's message.
            val getTelcoResponse = viewModel.repository.getOperatorList(token)!!
            if (getTelcoResponse.success) {
                viewModel.onListTelcoSuccess.postValue(getTelcoResponse.data)
            } else {
                viewModel.onListTelcoFailed.postValue(mapOf(getTelcoResponse.code to getTelcoResponse.message.toString()))
            }
        } catch (t: Throwable) {
            if (t is HttpException) {
                // errorResponse parses the HTTP error body into a code and message, so a body
                // carrying code 401 is posted as the single entry 401 to its message.
                val responseBody = t.response()?.errorBody()!!.charStream()
                val errResponse = viewModel.errorResponse(responseBody)
                viewModel.onListTelcoFailed.postValue(mapOf(errResponse?.code!! to errResponse.message.toString()))
            } else {
                viewModel.onListTelcoFailed.postValue(mapOf(500 to t.localizedMessage))
            }
        }
    }
}
