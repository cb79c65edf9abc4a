/*
 * Drives a telco balance-deduction purchase flow for a screen. Each request method calls
 * PaymentRepository and reports the outcome through paired success and failure LiveData fields
 * that the screen observes. Failures arrive as a one-entry map from a numeric code to a message.
 * buyTelco works through a repository callback. buyTelcoNew and the list, OTP request and OTP
 * validation calls run in viewModelScope on the IO dispatcher, so that work is cancelled when the
 * view model is cleared.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.response.OtpMelonResponse
import id.cyvobex.network.api.response.ResponseBuyTelco
import id.cyvobex.network.api.response.TelcoListResponse
import id.cyvobex.network.api.response.ValidateOtpMelonResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.repository.PaymentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class BalanceDeductionViewModel(internal val repository: PaymentRepository, context: Context) : BaseViewModel(context) {

    var onSuccess = MutableLiveData<ResponseBuyTelco>()
    /**
     * Each failure map holds a single entry from result code to message; a reply with code 400 and
     * message "invalid" becomes {400: "invalid"}.
     */
    var onFailed = MutableLiveData<Map<Int, String>>()

    var onListTelcoSuccess = MutableLiveData<List<TelcoListResponse>>()
    var onListTelcoFailed = MutableLiveData<Map<Int, String>>()

    var onReqOtpSuccess = MutableLiveData<OtpMelonResponse>()
    var onReqOtpFailed = MutableLiveData<Map<Int, String>>()

    var onValidateOtpSuccess = MutableLiveData<ValidateOtpMelonResponse>()
    var onValidateOtpFailed = MutableLiveData<Map<Int, String>>()


    /**
     * Results are set through value rather than posted, so the repository callback has to arrive
     * on the main thread.
     */
    fun buyTelco(token: String, productId: Int, phoneNumber: String, operator:String) {
        repository.buyTelco(token, productId, phoneNumber, operator) { data: BaseResponse<ResponseBuyTelco, NoMeta>?, message: String?, responseCode: Int? ->
            if (data != null) {
                if (data.success) {
                    onSuccess.value = data.data
                } else {
                    onFailed.value = mapOf(Pair(data.code, data.message.toString()))
                }
            } else {
                // With no parsed body, the failure falls back to the callback's own code and
                // message, and the code is forced non-null here.
                onFailed.value = mapOf(Pair(responseCode!!, message.toString()))
            }
        }
    }

    fun buyTelcoNew(token: String, productId: Int, phoneNumber: String, operator: String) {

        viewModelScope.launch {
            // The body runs off the main thread, which is why results go through postValue instead
            // of value.
            withContext(Dispatchers.IO) {
                try {
                    val data = repository.buyTelcoNew(token, productId, phoneNumber, operator)
                    if (data!!.success) {
                        onSuccess.postValue(data.data)
                    } else {
                        onFailed.postValue(mapOf(Pair(data.code, data.message.toString())))
                    }
                } catch (e: Throwable) {
                    // An HTTP error keeps its payload in the error body, which errorResponse
                    // parses to recover the server's own code and message; any other throwable,
                    // such as a connection failure, is reported under code 500 with its localized
                    // message.
                    if (e is HttpException) {
                        val errorDto = errorResponse(
                            e.response()?.errorBody()!!.charStream()
                        )
                        onFailed.postValue(
                            mapOf(
                                Pair(
                                    errorDto!!.code,
                                    errorDto.message.toString()
                                )
                            )
                        )
                    } else onFailed.postValue(
                        mapOf(
                            Pair(
                                500,
                                e.localizedMessage
                            )
                        )
                    )

                }
            }
        }
    }

    /**
     * The block runs on the IO dispatcher inside viewModelScope and receives this view model and
     * the token.
     */
    fun getTelcoPaymentList(token: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, BalanceDeductionViewModelGetTelcoPaymentListClosure1x1(this@BalanceDeductionViewModel, token))

        }
    }

    /**
     * The block runs on the IO dispatcher and receives this view model along with all four request
     * arguments.
     */
    fun requestOtp(token: String,msisdn:String,productId:String,operator:String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, BalanceDeductionViewModelRequestOtpClosure1x1(this@BalanceDeductionViewModel, token, msisdn, productId, operator))

        }
    }

    /**
     * The block runs on the IO dispatcher with this view model, the token, the entered OTP and the
     * order id.
     */
    fun validateOtp(token: String,otp:String,orderId:String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, BalanceDeductionViewModelValidateOtpClosure1x1(this@BalanceDeductionViewModel, token, otp, orderId))

        }
    }

}
