/*
 * Callbacks FacebookPresenter uses to report the access token or a failure.
 */
package com.talletia.iptvclient.android.idmnc.mvp.login;

import com.facebook.AccessToken;

public interface IFacebookLogin {
  void loginFacebookSuccess(AccessToken accessToken);
  
  void loginFailed(String message, String provider, int code);
}
