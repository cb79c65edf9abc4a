/*
 * Callbacks through which the presenter reports redeem outcomes: success, failure with a code, or
 * a failed call.
 */
package com.talletia.iptvclient.android.idmnc.mvp.voucher;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;

public interface IVoucherView extends BaseViewInterface {

    void addPromoSuccess(String msg);

    void addPromoFailed(String msg, int code);

    void syncFail();
}
