/*
 * Version strategy for the "stable" code: no dialog is shown; it calls the splash view's
 * app-opening method with the mandatory flag and drops the message.
 */
package com.talletia.iptvclient.android.idmnc.manager.versioncode;

import com.talletia.iptvclient.android.idmnc.mvp.splashscreen.SplashscreenView;

public class StableVersionCode implements VersionCode {

    @Override
    public void showDialog(SplashscreenView splashscreenView, String message, boolean mandatory) {
        splashscreenView.openAppMoviebay(mandatory);
    }

    @Override
    public String code() {
        return "stable";
    }
}
