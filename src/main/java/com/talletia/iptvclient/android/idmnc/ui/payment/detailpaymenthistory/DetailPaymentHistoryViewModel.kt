/*
 * Loads one payment transaction's details and the user's profile, exposing results as LiveData for
 * a screen to observe. Both loaders launch in viewModelScope, switch to Dispatchers.IO and publish
 * with postValue, because they run off the main thread. Transaction results go to onSuccess or
 * onFailed; profile results go to private backing fields read through getProfileSuccess and
 * getProfileFailed.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.response.Status
import id.cyvobex.network.models.legacy.UserProfile
import id.cyvobex.network.models.nextgen.payment.DetailTransaction
import id.cyvobex.network.repository.PaymentRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class DetailPaymentHistoryViewModel(
    private val repository: PaymentRepository,
    context: Context
) : BaseViewModel(context) {

    var onSuccess = MutableLiveData<DetailTransaction>()
    /**
     * Each posted map holds exactly one entry, error code to message; 500 with "Unknown Error" is
     * posted when no code could be read.
     */
    var onFailed = MutableLiveData<Map<Int, String>>()

    private val _getProfileSuccess = MutableLiveData<UserProfile?>()
    val getProfileSuccess: LiveData<UserProfile?>
        get() = _getProfileSuccess

    private val _getProfileFailed = MutableLiveData<Status?>()
    val getProfileFailed: LiveData<Status?>
        get() = _getProfileFailed

    fun getDetailPaymentHistoryNew(token: String, type: String, id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response =
                        repository.getDetailTransactionNew(token, type, id)
                    // A reply with success false still becomes a failure entry, e.g. code 404 with
                    // message "Not found" posts {404: "Not found"}; if message is null, toString
                    // yields the text "null".
                    if (response!!.success) {
                        onSuccess.postValue(response.data)
                    } else {
                        onFailed.postValue(mapOf(response.code to response.message.toString()))
                    }
                } catch (e: Throwable) {
                    if (e is HttpException) {
                        // An HTTP error with no error body, or a parsed error with a null code,
                        // is reported as code 500 with a fixed message.
                        val errorBody = e.response()?.errorBody()
                        // errorResponse parses the error body's character stream; the parsed code,
                        // when present, becomes the failure key.
                        val error = errorBody?.let { errorResponse(it.charStream()) }
                        val code = error?.code
                        if (code != null) {
                            onFailed.postValue(mapOf(code to error?.message.toString()))
                        } else {
                            onFailed.postValue(mapOf(500 to "Unknown Error"))
                        }
                    } else {
                        onFailed.postValue(mapOf(500 to "Unknown Error"))
                    }
                }
            }
        }
    }

    fun getUserProfile(token: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = apiService.getUserProfile(token)
                    // A null result posts nothing, so neither profile LiveData changes and
                    // observers get no callback.
                    if (result != null) {
                        when (result.status.isSuccessful) {
                            true -> _getProfileSuccess.postValue(result.userProfile)
                            else -> _getProfileFailed.postValue(result.status)
                        }
                    }
                } catch (e: Throwable) {
                    // Any thrown error, network failures included, becomes a Status with code 500
                    // and the exception message as messageClient.
                    val status = Status()
                    status.code = 500
                    status.messageClient = e.message
                    _getProfileFailed.postValue(status)
                }
            }
        }
    }
}
