/*
 * Pairs the playlist screen's callbacks with the presenter's operations: the presenter fetches a
 * playlist's detail by content ID and can cancel its request, and the view gets the detail, a
 * failure status that may be null, or failSync.
 */
package com.talletia.iptvclient.android.idmnc.ui.shortclips.playlistshortclips;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

import id.cyvobex.network.api.response.Status;
import id.cyvobex.network.base.BaseViewInterface;
import id.cyvobex.network.base.IViewAuth;
import id.cyvobex.network.models.legacy.shortclips.detail.DetailClip;

public interface PlaylistShortClipContract {
    interface View extends BaseViewInterface, IViewAuth {
        void onDetailPlaylistSuccess(DetailClip detailClip);

        void onDetailPlaylistFailed(Status status);

        void failSync();
    }

    interface Presenter extends IPresenterAuth {
        void getDetailPlaylist(String contentID);

        void cancelAllRequest();
    }
}
