/*
 * Callbacks through which FacebookPresenter reports login success with token and email, or
 * failure.
 */
package com.talletia.iptvclient.android.idmnc.ui.login;

import com.facebook.AccessToken;

public interface IFacebookLogin {
    void loginFacebookSuccess(AccessToken accessToken, String email);
    void loginFailed(String errorMess, String socialMedia, int errorCode);
}
