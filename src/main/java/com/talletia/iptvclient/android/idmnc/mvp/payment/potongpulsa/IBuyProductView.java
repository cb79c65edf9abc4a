/*
 * Callbacks a purchase presenter uses to report purchase results, the reloaded content bundle and
 * generic sync failures back to the screen.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.potongpulsa;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.ContentBundle;

public interface IBuyProductView extends BaseViewInterface {
    void continueCodaPayment(String redirectUrl);
    void onBuyProductCompleted(String message);
    void onBuyProductFailed(String errorMessage, int responseCode);
    void onLoadUserBundleSuccess(ContentBundle bundle);
    void syncFail();
}
