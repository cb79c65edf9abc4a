/*
 * Pairs the playlist screen with its presenter. The presenter fetches a playlist detail by content
 * id and can cancel it, and the view receives either the detail or a failure status.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.playlistshortclips;

import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.DetailClip;

public interface PlaylistShortClipContract {
    interface View extends BaseViewInterface{
        void onDetailPlaylistSuccess(DetailClip detailClip);
        void onDetailPlaylistFailed(Status status);

        void failSync();
    }

    interface Presenter extends IPresenterAuth{
        void getDetailPlaylist(String contentId);
        void cancelAllRequest();
    }
}
