/*
 * Declares the search screen's contract: the presenter issues requests for suggestions, popular
 * searches, search history, interstitial ads, content privilege checks, player data and ratings,
 * and the view has a success and a failure callback for most of them. The suggestion, popular and
 * history calls each take a client token, while the ads, privilege, player and rating calls take
 * only their own arguments.
 */
package com.talletia.iptvclient.android.idmnc.ui.search

import id.cyvobex.network.api.response.DataHistorySearch
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.player.Player

import org.json.JSONObject

interface SearchContract {
    interface View : BaseViewInterface<Any>, IViewAuth {
        fun onSuggestionLoaded(data: List<String>)
        fun onSuggestionFailed(errorMessage: String, errorCode: Int)
        fun onPopularSearchLoaded(data: List<Poster>)
        fun onPopularSearchFailed(errorMessage: String, errorCode: Int)
        fun onSearchHistoryLoaded(data: DataHistorySearch)
        fun onHistorySearchFailed(errorMessage: String, errorCode: Int)
        /**
         * A single callback reports both outcomes of clearing all history through isSuccess,
         * instead of a success and failure pair.
         */
        fun onAllHistoriesDeleted(isSuccess: Boolean)
        fun onIntertitialAdsSuccess(data: IntertitialAdsResponse)
        fun onIntertitialAdsFailed()
        /**
         * Privilege checks answer with allowed or denied rather than loaded or failed; denied
         * carries a message and a string code, while allowed carries only the id.
         */
        fun onContentPrivilegeDenied(message: String,code:String)
        fun onContentPrivilegeAllowed(id:String)
        fun getPlayerSuccess(player: Player, id:String)
        /**
         * Besides the message and code, the failure carries an id and an optional JSON object.
         */
        fun getPlayerFailed(message: String, errorCode: Int, id:String, jsonObject: JSONObject?)
        fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating)
        fun onGetShowRatingFailed(errorCode: Int, errorMessage: String)
        fun onSaveRatingSuccess(responseData: ResponseSaveRating)
        fun onSaveRatingFailed(errorCode: Int, message: String)
    }
    interface ISearchPresenter {
        fun getSearchSuggestion(clientToken: String, query: String?)
        fun getPopularSearch(clientToken: String)
        fun getSearchHistory(clientToken: String)
        fun clearAllHistory(clientToken: String)
        fun clearHistoryById(clientToken: String, id: String?)
        fun cancelAllRequest()
        fun getIntertitalAds(category: String, param: String)
        fun checkContentPrivilege(id: String, contentCoreId: String)
        fun getPlayer(id: String)
        fun getShowRatingStatus()
        fun saveRating(star: Int, comment: String)
    }
}
