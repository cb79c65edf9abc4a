/*
 * Declares the recommendation screen's two requests: single clips by content id, and a paged
 * request for playlists. Each request has its own success and failure callbacks on the view.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.shortclipsrecommends;

import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePlaylistRecommend;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSingularRecClips;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface ShortClipRecContract {

    interface View extends BaseViewInterface {
        void onClipsRecSuccess(WrapperResponseSingularRecClips singularData);
        void onClipsRecFailed(Status status);
        void onPlaylistRecSuccess(WrapperResponsePlaylistRecommend playlistData);
        void onPlaylistRecFailed(Status status);
        void failSync();
    }

    interface Presenter extends IPresenterAuth {
        void getClipsRecommend(String contentID);
        /**
         * page is the page number to request; the fragment passes 1.
         */
        void getPlaylistRecommend(String contentID, int page);
        void cancelAllRequest();
    }
}
