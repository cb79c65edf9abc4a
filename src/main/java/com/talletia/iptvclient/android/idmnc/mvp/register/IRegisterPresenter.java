/*
 * Declares the register screen's presenter actions: Facebook and Google login, account
 * registration with name, phone, email or phone, and password, and Google client teardown.
 */
package com.talletia.iptvclient.android.idmnc.mvp.register;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

public interface IRegisterPresenter extends IPresenterAuth {

    void destroyGoogleClient();

    void attemptLoginFacebook(String accessToken);

    void attemptLoginGoogle(String email);

    void attemptRegister(String mName, String mNoHp, String mEmailAddressOrPhone, String mPassword);
}
