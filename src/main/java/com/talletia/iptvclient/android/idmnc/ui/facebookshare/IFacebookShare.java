/*
 * Receives share outcomes from FacebookSharePresenter: success, or an error message.
 */
package com.talletia.iptvclient.android.idmnc.ui.facebookshare;

public interface IFacebookShare {
    void onSuccess();
    void onError(String message);
}
