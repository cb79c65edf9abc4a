/*
 * Operations the home screen asks of its presenter: start loading, fetch one channel or one row,
 * and cancel requests.
 */
package com.talletia.iptvclient.android.idmnc.mvp.home;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IHomePresenter extends IPresenterAuth {

    void start(boolean forceSync);

    void getChannel(int channelId);

    void getHomepageContent(String url, int position);

    void cancelAllRequest();

    void cancelHomepageContentRequest();

}
