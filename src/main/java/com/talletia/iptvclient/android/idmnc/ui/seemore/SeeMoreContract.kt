/*
 * Declares the contract between the see-more presenter and its view. The presenter starts requests
 * for a content page, film or series details, player data, a privilege check, watchlist deletion,
 * the rating-prompt status and rating submission. The view exposes a success or failure callback
 * named after each of these requests. Failure codes are Strings for film, series and privilege
 * failures, but Ints for player, content and rating failures.
 */
package com.talletia.iptvclient.android.idmnc.ui.seemore

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.contentdetail.Film
import id.cyvobex.network.models.legacy.contentdetail.Series
import id.cyvobex.network.models.legacy.player.Player

interface SeeMoreContract {
    interface ISeeMorePresenter : IPresenterAuth {
        /**
         * Takes a content URL and a page number, which pairs with onContentLoadSuccess reporting a
         * totalPage count for further paging.
         */
        fun getContent(url: String, page: Int)
        fun getMovie(id: String)
        fun getSeries(id: String)
        fun getPlayer(id: String)
        /**
         * Has no paired failure-code type of its own: a grant is reported with an id through
         * onPrivilegeAllow, and a refusal carries a String code through onPrivilegeDenied.
         */
        fun checkPrivilege(id: String, contentCoreId: String)
        fun deleteWatchlist(id: String)
        fun getShowRatingStatus()
        fun saveRating(star: Int, comment: String)
        fun cancelAllRequest()
    }

    interface ISeeMoreView : BaseViewInterface<Any>, IViewAuth {
        fun onGetMovieSuccess(movie: Film)
        fun onGetMovieFailed(msg: String, code: String)
        fun onGetSeriesSuccess(series: Series)
        fun onGetSeriesFailed(msg: String, code : String)
        fun onGetPlayerSuccess(player: Player)
        fun onGetPlayerFailed(msg: String, code: Int)
        fun onPrivilegeAllow(id: String)
        fun onPrivilegeDenied(msg: String, code: String)
        fun onContentLoadSuccess(filmCategories: Array<Poster>, totalPage: Int)
        fun onContentLoadFailed(errorCode: Int)
        fun onDeleteWatchlistSuccess(message: String)
        fun onDeleteWatchlistFailed(message: String)
        fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating)
        fun onSaveRatingFailed(errorCode: Int, message: String)
        fun onGetShowRatingSuccess(responseShowRating: ResponseShowRating)
        fun onGetShowRatingFailed(errorCode: Int, message: String)
        fun failSync()
    }
}
