/*
 * Contract for the voucher screen's presenter: redeem a promo code and cancel any pending request.
 */
package com.talletia.iptvclient.android.idmnc.mvp.voucher;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IVoucherPresenter extends IPresenterAuth {

    void reedemPromoCode(String kodePromo);

    void cancelAllRequest();
}
