/*
 * Callbacks through which ChannelEPGPresenter delivers guide channels, category lists, failures
 * and download progress to the screen; showProgressBar receives a 0–100 percentage during a
 * streamed download.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;

public interface IChannelEGPView extends BaseViewInterface {
    void onChannelsLoaded(EPGChannel[] channels);
    void onFailedLoaded(String message,int code);
    void onCategoriesTVSuccess(Category[] categories);
    void onCategoriesTVFailed(int responseCode);
    void failSync();
    void showProgressBar(int progress);
    void hideProgressBar();
}
