/*
 * Links the channel pager tab's view and presenter. The presenter fetches one page of channels for
 * a channel id and can cancel that request. The view receives the channels with paging meta, a
 * failure message with its code, or a server-busy notice.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channelsv2.pageritem;

import com.talletia.iptvclient.android.idmnc.api.response.Meta;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.base.IViewAuth;
import com.talletia.iptvclient.android.idmnc.models.Channel;

/***
 * Contract for communicating Presenter with page view item
 */
public interface ChannelV2PagerContract {

    interface View extends BaseViewInterface<Presenter>, IViewAuth {

        void onFailedLoaded(String message, int code);

        void onChannelsLoaded(Channel[] channels, Meta meta);

        void onServerBusy();

    }

    interface Presenter extends IPresenterAuth {

        /**
         * The page number is 1-based, and the fragment starts it at 1.
         */
        void fetchChannel(String channelId, int page);

        void cancelRequest();
    }

}
