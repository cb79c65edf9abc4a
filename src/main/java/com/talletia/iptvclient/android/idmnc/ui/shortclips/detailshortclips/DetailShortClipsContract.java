/*
 * Defines the exchange between the short-clip detail screen and its presenter. Presenter requests
 * clip detail, player data, like state and watchlist state, and adds or removes likes and
 * watchlist entries. View receives a success or failure callback for each outcome. Extra arguments
 * such as like, showPopup, text and removeWatchlist come back unchanged in the matching success
 * callback, so the screen can act on them.
 */
package com.talletia.iptvclient.android.idmnc.ui.shortclips.detailshortclips;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

import id.cyvobex.network.api.response.Status;
import id.cyvobex.network.api.response.WrapperResponseLikeClips;
import id.cyvobex.network.api.response.WrapperResponseWatchlistStatus;
import id.cyvobex.network.base.BaseViewInterface;
import id.cyvobex.network.base.IViewAuth;
import id.cyvobex.network.models.legacy.player.Player;
import id.cyvobex.network.models.legacy.shortclips.clip.LikeStatus;
import id.cyvobex.network.models.legacy.shortclips.detail.DetailClip;

public interface DetailShortClipsContract {

    interface Presenter extends  IPresenterAuth{
        void getDetailClips(String contentCoreId);

        void getPlayerClips(String contentCoreId);

        void getLikeStatus(String contentCoreId);

        void deleteLikeStatus(String contentCoreId);

        void addLikeStatus(String contentCoreId);

        /**
         * like and showPopup are not sent to the server. They return through
         * onWatchlistStatusSuccess along with the registered flag.
         */
        void getWatchlistStatus(String contentCoreId, String like, String addWatchlist, boolean showPopup);

        void addWatchlist(String contentCoreId, String text);

        void deleteWatchlist(String contentCoreId,String contentType, String removeWatchlist);

        void cancelAllRequest();
    }

    /**
     * Most failure callbacks carry a Status with a code and a client message. onDetailClipsFailed
     * receives only an int code.
     */
    interface View extends BaseViewInterface, IViewAuth {
        void onDetailClipsSuccess(DetailClip detail);
        void onDetailClipsFailed(int code);
        void onPlayerClipsSuccess(Player playerClips);
        void onPlayerClipsFailed(Status status);
        void onLikeStatusSuccess(LikeStatus likeStatus);
        void onLikeStatusFailed(Status status);
        void onPostLikeSuccess(WrapperResponseLikeClips wrapperResponseLikeClips);
        void onPostFailed(Status status);
        void onWatchlistStatusSuccess(boolean isWatchlist, String like, boolean showPopup);
        void onWatchlistStatusFailed(Status status);
        void onPostWatchlistSuccess(WrapperResponseWatchlistStatus wrapperResponseWatchlistStatus, String text);
        void onDeleteWatchlistSuccess(WrapperResponseWatchlistStatus wrapperResponseWatchlistStatus, String removeWatchlist);
        void onDeleteLikeSuccess(WrapperResponseLikeClips wrapperResponseLikeClips);
        void onDeleteFailed(Status status);
        void failSync();
    }
}
