/*
 * Defines the two sides of the short-clip detail screen: a Presenter that starts requests for a
 * clip's details, player data, like state and watchlist state, and a View that receives their
 * results. The presenter reports each outcome through the View callback of the matching topic.
 * cancelAllRequest stops requests that are still pending.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips;

import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLikeClips;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.Player;
import com.talletia.iptvclient.android.idmnc.models.shortclips.clip.LikeStatus;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.DetailClip;

public interface DetailShortClipsContract {
    interface View extends BaseViewInterface {

        void onDetailClipsSuccess(DetailClip detailClips);

        /**
         * statusCode is the bare HTTP status code of a non-success reply; unlike the other failure
         * callbacks, no Status object is passed.
         */
        void onDetailClipsFailed(int statusCode);

        void onPlayerClipsSuccess(Player data);

        void onPlayerClipsFailed(Status status);

        void onLikeStatusSuccess(LikeStatus status);

        void onLikeStatusFailed(Status status);

        /**
         * Receives the whole response wrapper rather than only the like state.
         */
        void onDeleteLikeSuccess(WrapperResponseLikeClips status);

        void onDeleteFailed(Status status);

        void onPostLikeSuccess(WrapperResponseLikeClips status);

        void onPostFailed(Status status);

        /**
         * In DetailShortClipsPresenter, action and isShowPopup are not sent to the server; they
         * are handed back unchanged from getWatchlistStatus so the view knows what started the
         * lookup.
         */
        void onWatchlistStatusSuccess(boolean isRegistered, String action, boolean isShowPopup);

        void onWatchlistStatusFailed(Status status);

        void onDeleteWatchlistSuccess(WrapperResponseWatchlistStatus status, String action);

        void onPostWatchlistSuccess(WrapperResponseWatchlistStatus status, String action);

        void failSync();

    }

    interface Presenter extends IPresenterAuth {
        void getDetailClips(String clipId);

        void getPlayerClips(String clipId);

        void getLikeStatus(String clipId);

        void deleteLikeStatus(String clipId);

        void addLikeStatus(String clipId);

        /**
         * clipId and type go to the server; action and isShowPopup only travel back to
         * onWatchlistStatusSuccess.
         */
        void getWatchlistStatus(String clipId, String action, String type, boolean isShowPopup);

        void addWatchlist(String clipId, String action);

        /**
         * id and type go to the server; action comes back through onDeleteWatchlistSuccess.
         */
        void deleteWatchlist(String clipId, String type, String action);

        void cancelAllRequest();

    }
}
