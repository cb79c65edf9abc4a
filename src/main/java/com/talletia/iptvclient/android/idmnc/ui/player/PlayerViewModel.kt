/*
 * Exposes two repository requests to the player screen as pairs of LiveData. getContentProps and
 * getDataListBanner pass the token and content core id on, and each repository callback sets
 * exactly one stream of its pair. A non-null result goes to the success stream. A null result
 * becomes a ResponseSubtitlesFailed holding the callback's error code and message, which goes to
 * the failed stream, so observers need to watch both.
 */
package com.talletia.iptvclient.android.idmnc.ui.player

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.talletia.iptvclient.android.idmnc.base.BaseViewModel

import id.cyvobex.network.api.response.ResponseBannerListTFThing
import id.cyvobex.network.api.response.ResponseContentProps
import id.cyvobex.network.api.response.ResponseSubtitlesFailed
import id.cyvobex.network.repository.BannerTfThingRepository

class PlayerViewModel(
    private val repository: BannerTfThingRepository,
    context: Context
) :
    BaseViewModel(context) {
    val onGetContentPropsSuccess = MutableLiveData<ResponseContentProps>()
    val onGetContentPropsFailed = MutableLiveData<ResponseSubtitlesFailed>()
    val onGetListBannerSuccess = MutableLiveData<ResponseBannerListTFThing>()
    /**
     * Banner failures reuse ResponseSubtitlesFailed, so both failed streams carry only a message
     * and a code.
     */
    val onGetListBannerFailed = MutableLiveData<ResponseSubtitlesFailed>()

    fun getContentProps(
        token: String,
        contentCoreId: String,
    ) {

        repository.getContentProps(
            token = token,
            contentCoreId = contentCoreId
        ) { result, errorCode, errorMessage ->
            result?.let {
                // Assigning value instead of using postValue means the repository callback must
                // run on the main thread, because LiveData throws otherwise.
                onGetContentPropsSuccess.value = it
            } ?: onGetContentPropsFailed.run {
                value = ResponseSubtitlesFailed(
                    message = errorMessage,
                    code = errorCode
                )
            }
        }
    }

    fun getDataListBanner(
        token: String,
        contentCoreId: String,
    ) {
        repository.getListBanner(
            token = token,
            contentCoreId = contentCoreId
        ) { result, errorCode, errorMessage ->
            result?.let {
                onGetListBannerSuccess.value = it
            } ?: onGetListBannerFailed.run {
                value = ResponseSubtitlesFailed(
                    message = errorMessage,
                    code = errorCode
                )
            }
        }
    }

}
