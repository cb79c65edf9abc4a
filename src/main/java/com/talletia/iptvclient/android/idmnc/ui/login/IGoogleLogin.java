/*
 * Callbacks GooglePresenter uses to report a signed-in account or a failure with its code.
 */
package com.talletia.iptvclient.android.idmnc.ui.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface IGoogleLogin {
    void loginGoogleSuccess(GoogleSignInAccount googleSignInAccount);
    void loginFailed(String errorMess, String socialMedia, int errorCode);
}
