/*
 * Pairs the view and presenter contracts for loading a channel's EPG entries.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;

public interface IDetailChannel {

  interface View extends BaseViewInterface {
    void getChannelEPGSuccess(EPGChannel[] epgChannels);
  }

  interface Presenter extends IPresenterAuth {
    /**
     * Takes the channel id, date and time as plain strings.
     */
    void getChannelEPG(String tvChannelId, String dateEpg, String timeEpg);
  }

}
