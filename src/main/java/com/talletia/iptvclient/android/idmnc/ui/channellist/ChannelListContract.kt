/*
 * Declares the view and presenter pair for a TV channel list screen. The presenter fetches
 * subcategories with their channels, popular channels, banners and interstitial ads. It also
 * checks content privilege, resolves a content core id, loads a player, and reads or saves a show
 * rating. The view has success and failure callbacks for these, plus failSync and onServerBusy.
 */
package com.talletia.iptvclient.android.idmnc.ui.channellist

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.category.Subcategory
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.recommendation.TVChannel

import java.util.HashMap

import org.json.JSONObject

interface ChannelListContract {
    interface View : IViewAuth, BaseViewInterface<Any> {
        /**
         * Both arguments are nullable. Channels are grouped per Subcategory in a HashMap, so any
         * display order has to come from the subcategories list.
         */
        fun onDataLoadSuccess(
            subcategories: List<Subcategory>?,
            content: HashMap<Subcategory, List<Channel>>?,
        )

        fun failSync()
        fun onGetPlayerSuccess(player: Player?)
        fun onGetPlayerFailed(message: String, errorCode: Int, jsonObject: JSONObject?)
        fun onSubCategoriesTVFailed(errorCode: Int)
        fun onPopularLoadSuccess(subcategories: TVChannel?)
        fun onPopularLoadFailed(errorCode: Int)
        fun onServerBusy()
        fun onGetContentCoreSuccess(contentCoreId: String)
        fun onGetContentCoreFailed(message: String, errorCode: Int, jsonObject: JSONObject?)
        fun onChannelListTVFailed(errorCode: Int)
        fun onContentPrivilegeAllowed(id: String, type: String)
        /**
         * The disallowed case carries an optional message and a code typed as a String, unlike the
         * integer error codes elsewhere in this contract.
         */
        fun onContentPrivilegeDisAllowed(msg: String?, code: String?)
        fun onIntertitialAdsSuccess(data: IntertitialAdsResponse)
        fun onIntertitialAdsFailed()
        fun onChannelBannerLoadSuccess(banners: List<Banner>)
        fun onChannelBannerLoadFailed(errorCode: Int)
        fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating)
        fun onGetShowRatingFailed(errorCode: Int, message: String?)
        fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating)
        fun onSaveRatingFailed(errorCode: Int, message: String)
    }

    interface Presenter : IPresenterAuth {
        fun getData()
        fun getPopularData(userId: String)
        fun getSubcategories()
        fun cancelRequest()
        fun getPlayer(id: String, isChecking: Int)
        fun getContentCore(id: String)
        fun getContentPrivilege(id: String, type: String)
        fun getIntertitalAds(category: String, param: String)
        fun getChannelBanners(bannerSize: String)
        fun getShowRatingStatus()
        /**
         * Takes a star count and a comment, and its outcome arrives through onSaveRatingSuccess or
         * onSaveRatingFailed.
         */
        fun saveRating(star: Int, comment: String)
    }
}
