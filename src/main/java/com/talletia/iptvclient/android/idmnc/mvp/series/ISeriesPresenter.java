/*
 * Contract for loading series categories and cancelling the pending request, on top of
 * IPresenterAuth.
 */
package com.talletia.iptvclient.android.idmnc.mvp.series;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface ISeriesPresenter extends IPresenterAuth {
    void getCategories();
    void cancelAllRequest();
}
