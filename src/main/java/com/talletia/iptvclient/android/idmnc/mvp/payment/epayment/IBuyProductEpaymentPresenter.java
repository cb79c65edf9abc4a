/*
 * Purchase and user-bundle operations a presenter offers, plus cancelling its requests.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.epayment;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IBuyProductEpaymentPresenter extends IPresenterAuth {
  void buyProduct(String token, int productId);
  void onLoadUserBundle();
  void cancelAllRequest();
}
