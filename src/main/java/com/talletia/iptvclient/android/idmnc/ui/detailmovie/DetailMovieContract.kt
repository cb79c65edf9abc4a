package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.contentdetail.Film
import id.cyvobex.network.models.legacy.player.Player

/**
 * Contract between the movie detail screen and its presenter: the film detail, and the player
 * data used both to play the film and to download it.
 */
interface DetailMovieContract {
    interface View : IViewAuth {
        fun onDetailMovieSuccess(film: Film)

        fun onDetailMovieFailed(message: String?, errorCode: Int)

        fun getPlayerSuccess(player: Player, forDownload: Boolean)

        fun getPlayerFailed(message: String?, errorCode: Int)
    }

    interface Presenter : IPresenterAuth {
        fun fetchDetailMovie(id: String?)

        fun getPlayer(contentCoreId: String?, forDownload: Boolean)
    }
}
