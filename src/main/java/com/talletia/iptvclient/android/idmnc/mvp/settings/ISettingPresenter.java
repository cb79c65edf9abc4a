/*
 * Declares the settings presenter's logout, post-logout sign-out and cancellation operations.
 */
package com.talletia.iptvclient.android.idmnc.mvp.settings;

public interface ISettingPresenter {

    void signOut(String accessToken);

    void signOutSuccess();

    void cancel();
}
