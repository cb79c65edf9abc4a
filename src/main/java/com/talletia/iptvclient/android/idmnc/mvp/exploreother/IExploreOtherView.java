/*
 * Callbacks the presenter uses to report a transport failure, a loaded array of promoted apps, or
 * a failure with a message and code.
 */
package com.talletia.iptvclient.android.idmnc.mvp.exploreother;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.PromotedApp;

public interface IExploreOtherView extends BaseViewInterface {
    void failSync();
    void onPromotedAppLoadSuccess(PromotedApp[] promotedApps);
    void onPromotedAppLoadFailed(String message, int code);
}
