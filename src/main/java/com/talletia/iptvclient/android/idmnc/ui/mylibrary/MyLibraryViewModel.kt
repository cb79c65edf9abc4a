package com.talletia.iptvclient.android.idmnc.ui.mylibrary

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession

import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.api.response.WrapperResponseWatchlist
import id.cyvobex.network.base.BaseCallback

/**
 * Loads and deletes watchlist entries through nextGenWatchlist using the stored auth token. It
 * reports each result on a pair of LiveData fields: the success field holds the response body, and
 * the failure field holds a one-entry map of code to message. Both calls are asynchronous, so
 * observers learn the outcome only when the callback fires.
 */
class MyLibraryViewModel(context: Context, lang : String) : BaseViewModel(context) {

    /**
     * Observers receive the whole wrapper, including its status, not just the list.
     */
    var onGetWatchlistSuccess = MutableLiveData<WrapperResponseWatchlist?>()
    var onGetWatchlistFailed = MutableLiveData<Map<Int, String>>()

    var onDeleteWatchlistSuccess = MutableLiveData<WrapperResponseStatus?>()
    var onDeleteWatchlistFailed = MutableLiveData<Map<Int, String>>()

    var authSession = AuthSession(context)

    fun getWatchlist(userId : String) {
        nextGenWatchlist.getWatchlistData(authSession.token,userId,1_000,null).enqueue(object : BaseCallback<WrapperResponseWatchlist?>() {
            override fun onResponse(call: retrofit2.Call<WrapperResponseWatchlist?>, response: retrofit2.Response<WrapperResponseWatchlist?>) {
                super.onResponse(call, response)
                // Failure is found at two levels: a non-2xx HTTP reply uses the HTTP code and
                // message, while a 2xx reply whose body status is unsuccessful uses that status's
                // code and messageClient.
                if (response.isSuccessful) {
                    // body()!! throws if a successful HTTP reply has an empty body.
                    if (response.body()!!.status.isSuccessful) {
                        onGetWatchlistSuccess.value = response.body()
                    } else {
                        onGetWatchlistFailed.value = mapOf(response.body()!!.status.code to response.body()!!.status.messageClient)
                    }
                } else {
                    onGetWatchlistFailed.value = mapOf(response.code() to response.message())
                }
            }
        })
    }

    /**
     * Same two-level success and failure handling as getWatchlist; the id is the poster id sent by
     * the delete confirmation dialog.
     */
    fun deleteWatchlist(id: String) {
        nextGenWatchlist.deleteWatchlist(authSession.token,id).enqueue(object : BaseCallback<WrapperResponseStatus?>() {
            override fun onResponse(call: retrofit2.Call<WrapperResponseStatus?>, response: retrofit2.Response<WrapperResponseStatus?>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    if (response.body()!!.status.isSuccessful) {
                        onDeleteWatchlistSuccess.value = response.body()
                    } else {
                        onDeleteWatchlistFailed.value = mapOf(response.body()!!.status.code to response.body()!!.status.messageClient)
                    }
                } else {
                    onDeleteWatchlistFailed.value = mapOf(response.code() to response.message())
                }
            }
        })
    }

}
