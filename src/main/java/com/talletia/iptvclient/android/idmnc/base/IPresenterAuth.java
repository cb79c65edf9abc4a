/*
 * Contract for refreshing the session token and falling back to a visitor token.
 */
package com.talletia.iptvclient.android.idmnc.base;

public interface IPresenterAuth {
    void onRefreshToken();

    void onGetTokenVisitor();
}
