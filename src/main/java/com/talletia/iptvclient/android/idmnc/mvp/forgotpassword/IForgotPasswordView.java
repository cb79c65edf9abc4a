/*
 * View callbacks for a forgot-password request: success with a message, failure with a message and
 * code, or a failed call.
 */
package com.talletia.iptvclient.android.idmnc.mvp.forgotpassword;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;

public interface IForgotPasswordView extends BaseViewInterface {

    void failSync();
    void forgotPasswordSuccess(String message);
    void forgotPasswordFailed(String errormessage, int status);

}
