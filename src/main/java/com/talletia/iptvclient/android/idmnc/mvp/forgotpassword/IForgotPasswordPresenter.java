/*
 * Presenter contract for starting a forgot-password request from one identifier string.
 */
package com.talletia.iptvclient.android.idmnc.mvp.forgotpassword;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IForgotPasswordPresenter extends IPresenterAuth {

    void attemptForgotPassword(String email);
}
