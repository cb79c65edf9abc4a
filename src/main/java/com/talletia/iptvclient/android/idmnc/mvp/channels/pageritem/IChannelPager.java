/*
 * Contract between a channel page's presenter and its view. The presenter fetches one page for a
 * category id and can cancel it. The view receives loaded channels with pagination meta, a failure
 * with a message and code, or a server-busy signal.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.pageritem;

import com.talletia.iptvclient.android.idmnc.api.response.Meta;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.base.IViewAuth;
import com.talletia.iptvclient.android.idmnc.models.Channel;

public interface IChannelPager {

    interface Presenter extends IPresenterAuth {
        /**
         * In the presenter shown, an id of 0 means all channels.
         */
        void fetchChannel(int id, int page);

        void cancelRequest();
    }

    interface View extends BaseViewInterface<Presenter>, IViewAuth {

        void onChannelsLoaded(Channel[] channels, Meta meta);

        void onFailedLoaded(String messageError, int code);

        void onServerBusy();

    }

}
