/*
 * Login operations a presenter offers: email and password, Facebook and Google sign-in, each
 * taking a device id, plus Google client cleanup.
 */
package com.talletia.iptvclient.android.idmnc.mvp.login;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface ILoginPresenter extends IPresenterAuth {
  void attemptLogin(String email, String password, String deviceId);
  
  void attemptLoginFacebook(String deviceId);
  
  void attemptLoginGoogle(String deviceId);
  
  void destroyGoogleClient();
  
}
