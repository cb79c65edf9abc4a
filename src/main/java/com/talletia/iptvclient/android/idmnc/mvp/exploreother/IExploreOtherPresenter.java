/*
 * Presenter contract for the promoted-apps screen: start a fetch, and cancel the pending one.
 */
package com.talletia.iptvclient.android.idmnc.mvp.exploreother;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IExploreOtherPresenter extends IPresenterAuth {
    void getPromotedApp();

    void cancel();
}
