/*
 * Declares the settings screen's callbacks for logout success, logout failure with a code, and
 * network failure.
 */
package com.talletia.iptvclient.android.idmnc.mvp.settings;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;

public interface ISettingView extends BaseViewInterface {

    void failSync();

    void onUserSignoutSuccess();

    void onUserSignoutFailed(String message,int code);
}
