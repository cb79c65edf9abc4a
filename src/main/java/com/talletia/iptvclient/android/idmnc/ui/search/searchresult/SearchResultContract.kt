/*
 * Defines the contract between the search result screen and its presenter. The presenter takes
 * requests to search, check access to content, select content, load a player and show or save a
 * rating. The view gets each outcome back through paired success and failure callbacks, plus
 * onProgress while a search runs.
 */
package com.talletia.iptvclient.android.idmnc.ui.search.searchresult

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.player.Player
import org.json.JSONObject

interface SearchResultContract {

    interface View : BaseViewInterface<Presenter>, IViewAuth {
        /**
         * Takes one page of posters with the pagination values the presenter reads from the
         * response meta: current page, total pages and total results.
         */
        fun onSuccess(data: List<Poster>, currentPage: Int, maxPage: Int, totalResult: Int)
        fun onFailed(code: Int)
        fun onError()
        fun onProgress(isOnProgress: Boolean)
        fun onContentPrivilegeAllowed(id: String)
        fun onContentPrivilegeDenied(msg: String, code: String)
        fun getData()
        fun onSelectContentSuccess()
        fun onSelectContentFailed(message: String, code: Int)
        fun getPlayerSuccess(player: Player, id: String, coreId: String)
        /**
         * The presenter sets jsonObject only when the error body has a "limited_viewing" key, and
         * passes null otherwise.
         */
        fun getPlayerFailed(message: String, errorCode: Int, jsonObject: JSONObject?)
        fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating)
        fun onGetShowRatingFailed(errorCode: Int, message: String)
        fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating)
        fun onSaveRatingFailed(errorCode: Int, message: String)
    }

    interface Presenter : IPresenterAuth {
        /**
         * SearchResultPresenter sends searchMethod 0 to the query search and every other value to
         * the tag search.
         */
        fun fetchSearchResult(searchMethod: Int, page: Int, key: String)
        fun checkContentPrivilege(id: String, coreId: String)
        fun onDestroy()
        fun selectContent(token: String, contentId: String, query: String)
        fun getPlayer(id: String)
        fun getShowRatingStatus()
        fun saveRating(star: Int, comment: String)
    }
}
