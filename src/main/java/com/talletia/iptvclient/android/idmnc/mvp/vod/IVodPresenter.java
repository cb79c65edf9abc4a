/*
 * Declares the actions a movie screen's presenter offers: loading the movie categories and
 * cancelling pending requests.
 */
package com.talletia.iptvclient.android.idmnc.mvp.vod;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IVodPresenter extends IPresenterAuth {
    /**
     * Get movie categories
     */
    void getCategories();
    void cancelAllRequest();
}
