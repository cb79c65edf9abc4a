package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

// Validates an OTP and publishes the result or the error code with its message.
internal class BalanceDeductionViewModelValidateOtpClosure1x1(
    private val viewModel: BalanceDeductionViewModel,
    private val token: String,
    private val otp: String,
    private val orderId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val validateOtpResponse =
                viewModel.repository.validateOtp(token, otp, orderId)!!
            if (validateOtpResponse.success) {
                viewModel.onValidateOtpSuccess.postValue(validateOtpResponse.data)
            } else {
                viewModel.onValidateOtpFailed.postValue(mapOf(validateOtpResponse.code to validateOtpResponse.message.toString()))
            }
        } catch (t: Throwable) {
            if (t is HttpException) {
                // A missing error body throws from inside the catch and is not reported; an error
                // body that does not parse or lacks a code is reported with the HTTP status.
                val responseBody = t.response()?.errorBody()!!.charStream()
                val errResponse = viewModel.errorResponse(responseBody)
                val errCode = errResponse?.code
                if (errResponse != null && errCode != null) {
                    viewModel.onValidateOtpFailed.postValue(mapOf(errCode to errResponse.message.toString()))
                } else {
                    viewModel.onValidateOtpFailed.postValue(mapOf(t.code() to t.message().toString()))
                }
            } else {
                // Any non-HTTP failure, including a null response, is reported as code 500 with
                // its localized message.
                viewModel.onValidateOtpFailed.postValue(mapOf(500 to t.localizedMessage))
            }
        }
    }
}
