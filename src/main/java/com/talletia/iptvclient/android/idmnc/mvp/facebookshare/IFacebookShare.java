/*
 * Receives the outcome of a Facebook share: success, or failure with a message.
 */
package com.talletia.iptvclient.android.idmnc.mvp.facebookshare;

public interface IFacebookShare {
    void onSuccess();
    void onError(String message);
}
