/*
 * Callbacks the presenter uses to report the payment URL, a purchase failure with message and
 * code, a loaded bundle or a generic failure.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.epayment;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.ContentBundle;

public interface IBuyProductEpaymentView extends BaseViewInterface {
  void onBuyProductCompleted(String epaymentUrl);
  void syncFail();
  void onBuyProductFailed(String errorMessage, int errorCode);
  void onLoadUserBundleSuccess(ContentBundle bundle);
}
