/*
 * Version strategy for the "obsolete" code: it forwards only the message to the splash view's
 * obsolete-version dialog and ignores the mandatory flag.
 */
package com.talletia.iptvclient.android.idmnc.manager.versioncode;

import com.talletia.iptvclient.android.idmnc.mvp.splashscreen.SplashscreenView;

public class ObsoleteVersionCode implements VersionCode {


    @Override
    public void showDialog(SplashscreenView splashscreenView, String message, boolean mandatory) {
        splashscreenView.showDialogVersionObsolete(message);
    }

    @Override
    public String code() {
        return "obsolete";
    }
}
