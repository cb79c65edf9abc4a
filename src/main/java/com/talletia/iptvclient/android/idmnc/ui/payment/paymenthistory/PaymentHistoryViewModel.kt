/*
 * Fetches a user's transaction list through PaymentRepository and publishes the outcome on
 * LiveData. onProgress turns true before the request and false once the callback fires. After
 * that, either onSuccess receives the list, or onFailed receives a one-entry map from a code to a
 * message.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.response.Transaction
import id.cyvobex.network.repository.PaymentRepository

class PaymentHistoryViewModel(
    private val repository: PaymentRepository,
    context: Context
) : BaseViewModel(context) {

    var onSuccess = MutableLiveData<List<Transaction>>()

    var onFailed = MutableLiveData<Map<Int, String>>()

    var onError = MutableLiveData<Throwable>()

    var onProgress = MutableLiveData<Boolean>()

    /**
     * Setting .value on MutableLiveData is only allowed on the main thread, so the repository
     * callback must run there.
     */
    fun getPaymentHistoryUser(token: String) {
        onProgress.value = true
        repository.getTransactionList(token) { data, rCode ->
            onProgress.value = false
            if (data != null) {
                if (data.success) {
                    // A successful response with null data throws here because of the !!.
                    onSuccess.value = data.data!!
                } else {
                    onFailed.value = mapOf(data.code to data.message.toString())
                }
            } else {
                // When there is no response body, the failure is keyed by rCode with an empty
                // message, and rCode must be non-null here.
                onFailed.value = mapOf(rCode!! to "")
            }
        }
    }

}
