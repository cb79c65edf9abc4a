/*
 * Connects the verify-email screen to its presenter: the presenter starts or cancels a resend, and
 * the view hears the result as a WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.ui.verifyemail;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

import id.cyvobex.network.api.request.ResendEmailRequest;
import id.cyvobex.network.api.response.WrapperResponseStatus;
import id.cyvobex.network.base.BaseViewInterface;
import id.cyvobex.network.base.IViewAuth;

public interface VerifyEmailContract {
    interface View extends BaseViewInterface, IViewAuth {
        void onResendEmailSuccess(WrapperResponseStatus response);
        void onResendEmailFailed(WrapperResponseStatus response);
    }

    interface Presenter extends IPresenterAuth{
        void onResendEmail(ResendEmailRequest resendEmailRequest);
        /**
         * Aborts the resend call that is in flight, if there is one.
         */
        void cancel();
    }
}
