/*
 * Defines the contract between the main screen's presenter and its view. The presenter starts
 * requests for device status, privileges, players, downloads, user preferences, quiz data,
 * products, purchases, interstitial ads and configuration. The view gets the outcomes through
 * success and failure callbacks. Most failure callbacks carry a message and a numeric code.
 */
package com.talletia.iptvclient.android.idmnc.ui.main

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.ResponseDownloadList
import id.cyvobex.network.api.response.WrapperResponseEpayment
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.legacy.payment.EMoneyProduct
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.configuration.Configuration

import java.util.ArrayList

import org.json.JSONObject

interface MainContract {
    interface IMainPresenter : IPresenterAuth {
        fun getCheckStatus(deviceId: String, deviceModel: String)

        fun checkUserPrivilege(id: String)

        fun onDestroy()

        fun getPlayer(id: String)

        fun getContentCorePlayer(id: String)

        fun getDownloadList(token: String, userId: String)

        fun loadUserPref(token: String)

        fun getQuizData(token: String, userId: String)

        fun loadProductOvo()

        fun loadProductSpin()

        /**
         * Products are picked by an Int id, while every other id in this contract is a String.
         */
        fun buyProduct(productId: Int)

        fun getIntertitalAds(category: String, param: String)

        fun loadConfiguration()
    }

    /**
     * Extends IViewAuth as well as BaseViewInterface, so an implementation must also provide the
     * auth callbacks declared there.
     */
    interface IMainView : BaseViewInterface<Any>, IViewAuth {
        fun onPrivilegesAllowed(id: String)
        fun onPrivilegesDisAllowed(message: String, code: Int)
        fun failSync()
        fun failLoaded(message: String?, code: Int)
        fun getPlayerSuccess(player: Player)
        /**
         * Player failures pass a nullable JSONObject beside a nullable message and the code; the
         * content player failure below takes the same three values.
         */
        fun getPlayerFailed(message: String?, errorCode: Int, jsonObject: JSONObject?)
        fun onGetContentPlayerSuccess(contentCoreId: String)
        fun onGetContentPlayerFailed(message: String?, errorCode: Int, jsonObject: JSONObject?)
        /**
         * The flag is nullable, so the view must cope with an unknown answer as well as true and
         * false. User preferences have no failure callback here.
         */
        fun onUserPrefLoadSuccess(isUserAlreadyFillPreference: Boolean?)
        fun onGetQuizDataSuccess(data: QuizHomepage)
        fun onGetQuizDataFailed(message: String, code: Int)
        fun onGetDownloadListSuccess(downloadList: ResponseDownloadList)
        fun onGetDownloadListFailed(message: String, errorCode: Int)
        fun onLoadProductSuccess(eMoneyProducts: ArrayList<EMoneyProduct>)
        fun onLoadProductFailed(message: String, errorCode: Int)
        fun onBuyProductSuccess(data: WrapperResponseEpayment.Data)
        fun onBuyProductFailed(message: String, errorCode: Int)
        fun onIntertitialAdsSuccess(data: IntertitialAdsResponse)
        /**
         * Ad and configuration failures carry no message or code, so the view only learns that the
         * request failed.
         */
        fun onIntertitialAdsFailed()
        fun onConfigurationFailed()
        fun onConfigurationSuccess(configuration: Configuration)
    }
}
