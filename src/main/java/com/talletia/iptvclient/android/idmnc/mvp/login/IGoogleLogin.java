/*
 * Callbacks GooglePresenter uses to report the signed-in account, or a failure with its status
 * code.
 */
package com.talletia.iptvclient.android.idmnc.mvp.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface IGoogleLogin {
  void loginGoogleSuccess(GoogleSignInAccount acct);
  
  void loginFailed(String statusMessage, String provider, int code);
}
