/*
 * Fetches one ebook's details through the repository and publishes the result to two LiveData
 * fields: the detail object on success, the error text otherwise.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailebook.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.response.EbookDetail
import id.cyvobex.network.repository.EbookRepository


class DetailEbookViewModel (private val repository: EbookRepository,
context: Context) : BaseViewModel(context) {

    var onDetailEbookSuccess = MutableLiveData<EbookDetail>()
    var onDetailEbookFailed = MutableLiveData<String>()

    fun getEbookDetail(token:String, ebookId:String){
        // The labeled returns exit only this lambda, so each callback sets exactly one field; meta
        // present with isSuccess false still reports error.
        repository.getEbookDetail(token,ebookId){ meta,error, isSuccess ->
            meta?.let {
                if (isSuccess) {
                    return@getEbookDetail onDetailEbookSuccess.setValue(meta.data)
                }
                return@getEbookDetail onDetailEbookFailed.setValue(error)
            }
            // Reached only when meta is null, whatever isSuccess says.
            onDetailEbookFailed.setValue(error)
        }
    }
}
