/*
 * Sends payment and voucher requests to the repository and publishes each callback result on a
 * pair of success and failure LiveData fields that the screen observes. Every callback receives a
 * response, an error value and a numeric code. Failures are posted as a one-entry map from message
 * text to code. The three buy methods share onSuccess and onFailed, so observers see the latest
 * purchase result no matter which method started it. Results are set through value, which LiveData
 * accepts only on the main thread.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymentpage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.response.ResponseNewVoucherNew
import id.cyvobex.network.api.response.ResponseVoucherSpin
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.repository.PaymentRepository

class EMoneyPaymentViewModel(

    private val repository: PaymentRepository,
    context: Context
) : BaseViewModel(context) {

    /**
     * Holds the payment URL from buySpin or buyGopay, which may be null, or the empty string that
     * buyOvo posts on success.
     */
    val onSuccess = MutableLiveData<String>()
    val onFailed = MutableLiveData<Map<String, Int>>()
    val onCheckVoucherSuccess = MutableLiveData<ResponseVoucherSpin?>()
    val onCheckVoucherFailed = MutableLiveData<Map<String, Int>>()
    val onCheckVoucherSpinSuccess = MutableLiveData<BaseResponse<ResponseNewVoucherNew, NoMeta>>()
    val onCheckVoucherSpinFailed = MutableLiveData<Map<String, Int>>()

    fun buySpin(token: String, productId: Int, phoneNumber: String, voucherCode: String) {
        repository.buySpin(token, productId, phoneNumber, voucherCode) { responses, t, code ->
            responses?.let {
                if (responses.success)
                    onSuccess.value = responses.data?.url
                else
                    onFailed.value = mapOf(responses.message.toString() to responses.code)

            } ?: run {
                // With no response, the error's text becomes the key, and code must be non-null or
                // !! throws NullPointerException.
                onFailed.value = mapOf(t.toString() to code!!)
            }
        }
    }

    fun buyGopay(token: String, productId: Int) {
        repository.buyGopay(token, productId) { responses, t, code ->
            responses?.let {
                if (responses.success)
                    onSuccess.value = responses.data?.payment_url
                else
                    onFailed.value = mapOf(responses.message.toString() to responses.code)

            } ?: run {
                onFailed.value = mapOf(t.toString() to code!!)
            }
        }
    }

    fun buyOvo(token: String, productId: Int, phoneNumber: String) {
        repository.buyOvo(token, productId, phoneNumber) { responses, t, code ->
            responses?.let {
                if (responses.success)
                    onSuccess.value = ""
                else
                    onFailed.value = mapOf(responses.message.toString() to responses.code)

            } ?: run {
                onFailed.value = mapOf(t.toString() to code!!)
            }
        }
    }

    fun checkVoucher(token: String, voucherCode: String) {
        repository.checkVoucher(token, voucherCode) { response: ResponseVoucherSpin?, s: String?, integer: Int? ->
            if (response?.code == "2001") {
                onCheckVoucherSuccess.value = response
            } else {
                onCheckVoucherFailed.value = mapOf(s!! to integer!!)
            }
        }
    }

    fun checkSpinVoucher(token: String, productId: Int, voucherCode: String) {
        repository.checkVoucherSpin(token, productId, voucherCode) { response, s, i ->
            if (response?.success == true) {
                onCheckVoucherSpinSuccess.value = response
            } else {
                onCheckVoucherSpinFailed.value = mapOf(s!! to i!!)
            }

        }
    }

}
