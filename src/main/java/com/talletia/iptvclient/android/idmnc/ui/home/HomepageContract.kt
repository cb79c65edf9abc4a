/*
 * Declares the homepage view/presenter pair. View lists result callbacks, most in success and
 * failure pairs, covering homepage data, ratings, purchases, players, privileges, FAB config,
 * movies and OTP. Presenter lists the matching requests and a cleanup hook. Failure callbacks
 * mostly take a message and a numeric code, but the argument order and types differ between them.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.content.Context

import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase

import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.response.WrapperHomepageResponse
import id.cyvobex.network.api.response.WrapperResponseEpayment
import id.cyvobex.network.api.response.WrapperResponseFilmCategory
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.contentdetail.Film
import id.cyvobex.network.models.legacy.payment.EMoneyProduct
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.fab.ConfigFab

import java.util.ArrayList

import org.json.JSONObject

interface HomepageContract {

    /**
     * View extends both IViewAuth and BaseViewInterface, so an implementer must satisfy those
     * contracts as well as these callbacks.
     */
    interface View : IViewAuth, BaseViewInterface<Any?> {
        fun onHomepagesSuccess(data: WrapperHomepageResponse)
        /**
         * Takes the message first and the code second, the reverse of onGetShowRatingFailed and
         * onSaveRatingFailed.
         */
        fun onHomepagesFailed(msg: String, errorCode : Int)
        fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating)
        fun onGetShowRatingFailed(errorCode: Int, message: String)

        fun onGetUpdatedContentSuccess(body: WrapperResponseFilmCategory?, listener: GenericContentAdapter.OnUpdateChange)
        fun failLoaded(message: String, errorCode: Int)
        fun onBuyProductSuccess(data: WrapperResponseEpayment.Data)
        fun onBuyProductFailed(message: String, errorCode: Int)
        fun onBuyGooglePaySuccess(purchase: Purchase, message: String)
        fun getPlayerSuccess(player: Player)
        /**
         * jsonObject is nullable, so the extra error payload may be absent.
         */
        fun getPlayerFailed(message: String, errorCode: Int, jsonObject: JSONObject?)
        /**
         * bool is nullable, so implementations must handle null as well as true and false.
         */
        fun onTriggerBooleanLastUpdate(bool: Boolean?, sizeBanner: String,)
        fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating)
        fun onSaveRatingFailed(errorCode: Int, message: String)
        fun onBuyGooglePayFailed(message: String, code: Int)
        fun onLoadProductSuccess(eMoneyProducts: ArrayList<EMoneyProduct>)
        fun onLoadProductFailed(message: String, errorCode: Int)
        fun onContentPrivilegeAllowed(id: String, type: String)
        /**
         * Unlike the other failure callbacks, the code here is a String, not an Int.
         */
        fun onContentPrivilegeDisAllowed(msg: String, code: String)
        fun onGetContentPlayerSuccess(contentCoreId: String)
        fun onGetContentPlayerFailed(message: String, errorCode: Int, jsonObject: JSONObject?)
        fun onGetFabSuccess(fabConfig: ConfigFab)
        fun onGetFabFailed(message: String, errorCode: Int)
        fun onGetMovieSuccess(film: Film)
        fun onGetMovieFailed(message: String, errorCode: Int)
        /**
         * The OTP callbacks carry no data, only the outcome.
         */
        fun onGetOtpKvisionFailed()
        fun onGetOtpKvisionSuccess()
    }

    interface Presenter : IPresenterAuth {
        /**
         * isLastUpdate is nullable, in line with the nullable flag passed to
         * onTriggerBooleanLastUpdate.
         */
        fun getData(
            token: String,
            isPayTvUser: Boolean,
            sizeBanner: String,
            context: Context,
            isLastUpdate: Boolean?
        )
        fun getUpdatedContent(createdUrl: String, listener: GenericContentAdapter.OnUpdateChange)
        fun initCache(sizeBanner: String)
        fun getShowRatingStatus()
        fun saveRating(star: Int, comment: String)
        fun onGooglePayBuy(token: String, purchase: Purchase)
        fun buyProduct(productId: Int)
        /**
         * The parameters come in a different order from getData (token, context, sizeBanner,
         * isPayTvUser), so positional calls must follow this order.
         */
        fun onGetLastUpdate(token: String, context: Context, sizeBanner: String,isPayTvUser: Boolean)
        fun getCheckStatus(deviceModel: String)
        fun getFabConfig(userType: String)
        /**
         * getFailedApi and getFailedCache take the same arguments, one named for the API path and
         * one for the cache path.
         */
        fun getFailedApi(sizeBanner: String, isPayTvUser: Boolean, context: Context)
        fun getFailedCache(sizeBanner: String, isPayTvUser: Boolean, context: Context)
        fun loadProductOvo()
        fun loadProductSpin()
        /**
         * Takes the content id, its type and a separate content core id, all as strings.
         */
        fun getContentPrivilege(id: String, type: String, content_core_id: String)
        fun getContentCorePlayer(id : String)
        fun getDataMovie(id: String)
        fun getPlayer(id: String)
        fun onGooglePayRecurringBuy(token: String,purchase: Purchase)
        fun getOtpKvision()
        /**
         * Part of this interface, not a framework lifecycle override, so the owner must call it
         * explicitly.
         */
        fun onCleared()

    }


}
