/*
 * Declares the two sides of the watchlist screen: the view callbacks that carry results and the
 * presenter calls that start or cancel requests.
 */
package com.talletia.iptvclient.android.idmnc.mvp.watchlist;

import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlist;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface WatchlistContract {

    /**
     * Callbacks the presenter invokes once a fetch or a delete finishes.
     */
    interface View extends BaseViewInterface {
        void onWatchlistDataSuccess(WrapperResponseWatchlist response);
        void onWatchlistDataFailed(Status status);
        void onDeleteWatchlistSuccess(WrapperResponseWatchlistStatus response);
        void onDeleteWatchlistFailed(Status status);
        void failSync();
    }

    /**
     * Requests the activity makes; cancelAllRequest stops any that are still pending.
     */
    interface Presenter extends IPresenterAuth {
        void getWatchlist(String userId);
        void deleteWatchlist(String id, String typeMedia);
        void cancelAllRequest();
    }
}
