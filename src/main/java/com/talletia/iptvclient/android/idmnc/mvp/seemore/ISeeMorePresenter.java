/*
 * Declares the see-more presenter's requests: load posters from a URL, cancel requests, fetch a
 * channel and remove a watchlist entry.
 */
package com.talletia.iptvclient.android.idmnc.mvp.seemore;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface ISeeMorePresenter extends IPresenterAuth {
    void getContent(String url);

    void cancelAllRequest();

    void getChannel(int id);

    void deleteWatchlist(String id);
}
