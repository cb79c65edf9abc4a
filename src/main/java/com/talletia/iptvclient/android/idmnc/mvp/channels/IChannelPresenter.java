/*
 * Contract for loading categories: start a fetch, or cancel the pending one.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IChannelPresenter extends IPresenterAuth{
    void getCategories();
    void cancelRequest();
}
