/*
 * Declares both sides of the ebook screen's presenter and view pair. The presenter takes requests
 * for homepage data, cached data, updated content and last-update checks. The view gets each
 * result through a success or failure callback. The sizeBanner string passed into several
 * presenter calls also comes back in onTriggerBooleanLastUpdate. getUpdatedContent takes an
 * OnUpdateChange listener, and onGetUpdatedContentSuccess receives one of the same type with the
 * body.
 */
package com.talletia.iptvclient.android.idmnc.ui.ebook

import android.content.Context

import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.response.WrapperHomepageResponse
import id.cyvobex.network.api.response.WrapperResponseFilmCategory
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth

interface EbookContract {

    interface View : IViewAuth, BaseViewInterface<Any?> {
        fun onHomepagesSuccess(data: WrapperHomepageResponse)
        fun onHomepagesFailed(msg: String?, errorCode: Int)
        fun onGetUpdatedContentSuccess(body: WrapperResponseFilmCategory?, listener: GenericContentAdapter.OnUpdateChange)
        fun onTriggerBooleanLastUpdate(bool: Boolean?, sizeBanner: String)
        fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating)
        /**
         * Unlike the other failure callbacks, this one needs a non-null message.
         */
        fun onSaveRatingFailed(errorCode: Int, message: String)
        fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating)
        fun onGetShowRatingFailed(errorCode: Int, message: String?)
    }

    interface Presenter : IPresenterAuth {
        /**
         * isLastUpdate is nullable, so implementations must handle a missing flag as well as true
         * and false.
         */
        fun getData(token: String, sizeBanner: String, context: Context, isLastUpdate: Boolean?)
        fun initCache(sizeBanner: String)
        fun getFailedCache(sizeBanner: String)
        fun getFailedApi(sizeBanner: String)
        fun getUpdatedContent(createdUrl: String, listener: GenericContentAdapter.OnUpdateChange)
        fun onCleared()
        fun onGetLastUpdate(token: String, context: Context, sizeBanner: String)
    }
}
