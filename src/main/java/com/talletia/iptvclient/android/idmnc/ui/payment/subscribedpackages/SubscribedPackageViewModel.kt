/*
 * Fetches the package list for a token through PaymentRepository and publishes the outcome on
 * LiveData that a view observes. A successful response goes to onDataSuccess. An unsuccessful or
 * missing response goes to onDataFailed as a single-entry map from code to message. onError and
 * onProgress are declared but never set here.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscribedpackages

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.response.DataPackageList
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.repository.PaymentRepository

class SubscribedPackageViewModel(
    private val paymentRepository: PaymentRepository,
    context: Context
) : BaseViewModel(context) {

    val onDataSuccess: MutableLiveData<BaseResponse<List<DataPackageList>, NoMeta>> = MutableLiveData()
    val onDataFailed: MutableLiveData<Map<Int, String>> = MutableLiveData()
    var onError: MutableLiveData<Throwable> = MutableLiveData()
    var onProgress: MutableLiveData<Boolean> = MutableLiveData()

    fun getPackageList(token: String) {
        paymentRepository.getPackageList(token) { response, statusCode ->
            if (response != null) {
                if (response.success) {
                    onDataSuccess.value = response
                } else {
                    onDataFailed.value = mapOf(response.code to response.message.toString())
                }
            } else {
                // With no response, only the callback's status code is reported, paired with an
                // empty message; !! requires the callback to supply that code.
                onDataFailed.value = mapOf(statusCode!! to "")
            }
        }
    }
}
