package com.talletia.iptvclient.android.idmnc.mvp.watchlist.morewatchlist;

import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlist;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

/**
 * Pairs the more-watchlist screen with its presenter.
 */
public interface MoreWatchlistContract {

    interface View extends BaseViewInterface {
        /**
         * called when api success get
         * Watchlist from the server
         *
         * @param data
         */
        void onWatchlistDataSuccess(WrapperResponseWatchlist data);

        /**
         * called when watchlist api is failed
         *
         * @param status
         */
        void onWatchlistDataFailed(Status status);

        /**
         * called when delete api is success
         * @param data
         */
        void onDeleteWatchlistSuccess(WrapperResponseWatchlistStatus data);

        /**
         * called when delete api is Failed
         * @param status
         */
        void onDeleteWatchlistFailed(Status status);

        /**
         * Called when a sync step fails; the activity reloads the list in response.
         */
        void failSync();
    }


    /**
     * The length argument is passed through to the watchlist request next to the presenter's fixed
     * page size.
     */
    interface Presenter extends IPresenterAuth {
        /**
         * call api for getting
         * personal watchlist from
         * server
         *
         * @param profileId
         */
        void getWatchlist(String profileId, String length);

        /**
         * call api for deleting
         * personal watchlist from
         * server
         *
         * @param contentId
         */
        void deleteWatchlist(String contentId, String type);

        /**
         * cancels the pending
         * watchlist request
         */
        void cancelAllRequest();

    }

}
