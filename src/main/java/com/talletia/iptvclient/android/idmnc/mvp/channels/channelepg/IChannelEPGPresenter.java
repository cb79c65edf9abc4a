/*
 * Presenter operations for the EPG screen: load the guide or categories, cancel requests, and ask
 * whether a load is active.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels.channelepg;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IChannelEPGPresenter extends IPresenterAuth {
    void getChannelEPG(String date, String bundle_ids);
    void cancelRequest();
    void getCategories();
    boolean isRunning();
}
