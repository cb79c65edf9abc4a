/*
 * Version strategy for the "optional" code: it passes both the message and the mandatory flag to
 * the splash view's optional-update dialog.
 */
package com.talletia.iptvclient.android.idmnc.manager.versioncode;

import com.talletia.iptvclient.android.idmnc.mvp.splashscreen.SplashscreenView;

public class OptionalVersionCode implements VersionCode {

    @Override
    public void showDialog(SplashscreenView splashscreenView, String message, boolean mandatory) {
        splashscreenView.showDialogVersionOptional(message, mandatory);
    }

    @Override
    public String code() {
        return "optional";
    }
}
