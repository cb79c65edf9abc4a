/*
 * Requests an OTP for the given phone number, product and operator, then publishes the response
 * data on success, otherwise a one-entry map of error code to message. HTTP errors take their code
 * and message from the parsed error body, and any other failure is posted under code 500.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

// Requests an OTP and publishes the result or the error code with its message.
internal class BalanceDeductionViewModelRequestOtpClosure1x1(
    private val viewModel: BalanceDeductionViewModel,
    private val token: String,
    private val msisdn: String,
    private val productId: String,
    private val operator: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The !! turns a null response into an exception, so it ends up in the catch and is
            // reported as code 500 rather than as a failed response.
            val reqOtpResponse =
                viewModel.repository.requestOtp(token, msisdn, productId, operator)!!
            if (reqOtpResponse.success) {
                viewModel.onReqOtpSuccess.postValue(reqOtpResponse.data)
            } else {
                viewModel.onReqOtpFailed.postValue(mapOf(reqOtpResponse.code to reqOtpResponse.message.toString()))
            }
        } catch (t: Throwable) {
            if (t is HttpException) {
                // The error body is read as a character stream and handed to errorResponse, whose
                // code becomes the map key.
                val responseBody = t.response()?.errorBody()!!.charStream()
                val errResponse = viewModel.errorResponse(responseBody)
                viewModel.onReqOtpFailed.postValue(mapOf(errResponse?.code!! to errResponse.message.toString()))
            } else {
                viewModel.onReqOtpFailed.postValue(mapOf(500 to t.localizedMessage))
            }
        }
    }
}
