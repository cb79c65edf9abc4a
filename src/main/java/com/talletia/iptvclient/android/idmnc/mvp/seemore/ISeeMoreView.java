/*
 * Callbacks for the see-more screen: loaded posters, a fetched channel, watchlist removal outcomes
 * with a message, and failure reports by code or network error.
 */
package com.talletia.iptvclient.android.idmnc.mvp.seemore;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.Poster;

public interface ISeeMoreView extends BaseViewInterface {
    void onContentLoadSuccess(Poster[] posters);

    void onContentLoadFailed(int code);

    void onChannelClicked(Channel channel);

    void onChannelFailed(int code);

    void failSync();

    void onDeleteWatchlistSuccess(String message);

    void onDeleteWatchlistFailed(String message);
}
