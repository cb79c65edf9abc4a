/*
 * Asks the payment repository to make a QRIS purchase and to fetch one transaction's details, and
 * turns each result into LiveData that the activity observes. A purchase reports back through a
 * callback that sets the values directly. Details are fetched in a coroutine on the IO dispatcher,
 * so they are posted instead.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.qris

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.response.ResponseBuyQris
import id.cyvobex.network.models.nextgen.payment.DetailTransaction
import id.cyvobex.network.repository.PaymentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class QrisPaymentViewModel(private val repository: PaymentRepository, context: Context) : BaseViewModel(context) {

    val onSuccess = MutableLiveData<ResponseBuyQris>()
    /**
     * Each failure map holds one entry, with the message as key and the code as value.
     */
    val onFailed = MutableLiveData<Map<String, Int>>()
    var onDetailSuccess = MutableLiveData<DetailTransaction>()
    /**
     * Its key order is the reverse of onFailed: the code is the key and the message is the value.
     */
    var onDetailFailed = MutableLiveData<Map<Int, String>>()

    fun buyQris(token: String, productId: Int) {
        repository.buyQris(token, productId) { response, status, code ->
            if (response != null) {
                if (response.success) {
                    onSuccess.value = response.data
                } else {
                    // If the server answered but reported a failure, its message and code are
                    // forwarded.
                    onFailed.value =  mapOf(Pair(response.message.toString(), response.code))
                }
            } else {
                // With no response body, the status and code from the callback are used instead.
                onFailed.value =  mapOf(Pair(status.toString(), code!!))
            }
        }
    }

    fun getDetailPaymentHistoryNew(token: String, type: String, id: String){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = repository.getDetailTransactionNew(token, type, id)

                    if (result!!.success){
                        onDetailSuccess.postValue(result.data)
                    }
                    else {
                        onDetailFailed.postValue(mapOf(result.code to result.message.toString()))
                    }
                } catch (e: Throwable){
                    when(e){
                        is HttpException -> {
                            // For an HTTP error, the error body is parsed by the base class's
                            // errorResponse, and its code and message are posted.
                            val errorResponse = e.response()?.errorBody()!!.charStream()
                            val resultResponse = this@QrisPaymentViewModel.errorResponse(errorResponse)
                            onDetailFailed.postValue(mapOf(resultResponse!!.code to resultResponse.message.toString()))
                        }
                        else -> onDetailFailed.postValue(mapOf(500 to "Unknown Error"))
                    }
                }
            }
        }
    }
}
