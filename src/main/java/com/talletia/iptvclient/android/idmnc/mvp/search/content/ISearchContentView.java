/*
 * Callbacks that carry search content results to the screen: a page of results with its meta,
 * failures with a message and code, a fetched channel, channel failures by code, and network
 * failures.
 */
package com.talletia.iptvclient.android.idmnc.mvp.search.content;

import com.talletia.iptvclient.android.idmnc.api.response.Meta;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.SearchContent;

public interface ISearchContentView extends BaseViewInterface {
    void onContentSuccess(SearchContent[] searchContents,Meta meta);

    void onContentFailed(String message, int code);

    void onChannelClicked(Channel channel);

    boolean isTab();

    void failSync();

    void onChannelFailed(int code);
}
