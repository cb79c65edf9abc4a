/*
 * Runs the pay-TV repository calls and reports each result on its own MutableLiveData, which the
 * screen observes. Each public method starts one request with the caller's token. Its callback
 * then sets exactly one success or failure stream. Failures are packed into a Status with a
 * message and a code, taken from the response when there is one and from the exception code
 * otherwise. Values are set through .value, which LiveData allows only on the main thread, so the
 * repository callbacks must arrive there.
 */
package com.talletia.iptvclient.android.idmnc.ui.paytv

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.request.PayTvRequest
import id.cyvobex.network.api.response.Status
import id.cyvobex.network.models.legacy.ContentBundle
import id.cyvobex.network.models.nextgen.paytv.PayTvStatus
import id.cyvobex.network.models.nextgen.paytv.Provider
import id.cyvobex.network.repository.PayTvRepository

class PayTvViewModel(private val repository: PayTvRepository, context: Context) :
    BaseViewModel(context) {

    /**
     * Each outcome has its own field, so an observer learns which case happened from which field
     * fires rather than from the value.
     */
    var onConnected = MutableLiveData<PayTvStatus>()
    var onNotConnected = MutableLiveData<Status>()
    var onStatusFailed = MutableLiveData<Status>()
    var onGetProviderListSuccess = MutableLiveData<List<Provider>>()
    var onGetProviderFailed = MutableLiveData<String>()
    var onConnectSuccess = MutableLiveData<String>()
    var onConnectFailed = MutableLiveData<Status>()
    var onGetUserBundleSuccess = MutableLiveData<ContentBundle>()

    /**
     * A response with data goes to onConnected. A failed response, or a successful one without
     * data, goes to onNotConnected with the server's message and code. An exception code goes to
     * onStatusFailed with an empty message. A null response with no exception code sets nothing.
     */
    fun checkConnectStatus(token: String, uuid: String) {
        repository.getPayTvStatus(token, uuid) { baseResponse, exceptionCode ->
            if (exceptionCode == null) {
                if (baseResponse != null) {
                    if (baseResponse.success) {
                        if (baseResponse.data != null) {
                            onConnected.value = baseResponse.data!!
                        } else {
                            val status = Status()
                            status.messageClient = baseResponse.message
                            status.code = baseResponse.code
                            onNotConnected.value = status
                        }
                    } else {
                        val status = Status()
                        status.messageClient = baseResponse.message
                        status.code = baseResponse.code
                        onNotConnected.value = status
                    }
                }
            } else {
                val status = Status()
                status.messageClient = ""
                status.code = exceptionCode
                onStatusFailed.value = status
            }
        }
    }

    /**
     * On failure only a message is posted: the server's message when the response has no data, or
     * an empty string when no response came back.
     */
    fun getProviderList(token: String) {
        repository.getProviderList(token) { baseResponse ->
            if (baseResponse != null) {
                if (baseResponse.data != null) {
                    onGetProviderListSuccess.value = baseResponse.data!!
                } else {
                    onGetProviderFailed.value = baseResponse.message
                }
            } else {
                onGetProviderFailed.value = ""
            }
        }
    }

    fun connectPayTv(
        token: String,
        operator: String,
        idPel: String,
        uuid: String,
        email: String,
        source: String
    ) {
        // The arguments go to the request in the same order as they are received.
        val request = PayTvRequest(
            operator,
            idPel,
            uuid,
            email,
            source
        )
        // A response's success flag chooses between onConnectSuccess and onConnectFailed. The
        // success path carries only the server's message.
        repository.connectPayTv(token, request) { baseResponse, exceptionCode, message ->
            if (baseResponse != null) {
                if (baseResponse.success) {
                    onConnectSuccess.value = baseResponse.message
                } else {
                    val status = Status()
                    status.messageClient = baseResponse.message
                    status.code = baseResponse.code
                    onConnectFailed.value = status
                }
            } else {
                // With no response, the callback's own message and exception code fill the Status.
                // The code is read with !!, so a null code here throws.
                val status = Status()
                status.messageClient = message
                status.code = exceptionCode!!
                onConnectFailed.value = status
            }
        }
    }

    /**
     * Only a non-null response with a successful status posts its bundle. Anything else sets no
     * field, so observers receive no failure signal from this call.
     */
    fun getUserBundle(token: String) {
        repository.getUserBundle(token, apiService) { response ->
            if (response != null) {
                if (response.status.isSuccessful) {
                    onGetUserBundleSuccess.value = response.bundle
                }
            }
        }
    }
}
