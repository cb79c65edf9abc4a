/*
 * Operations the potong pulsa purchase screen asks of its presenter, on top of IPresenterAuth.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.potongpulsa;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IBuyProductPresenter extends IPresenterAuth {
    void buyProduct(int productId, String phoneNumber);
    void onLoadUserBundle();
    void cancelAllRequest();
}
