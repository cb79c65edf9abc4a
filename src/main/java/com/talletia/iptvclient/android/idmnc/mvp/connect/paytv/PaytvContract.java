/*
 * The contract between the pay-TV screen and its presenter: the presenter reports results through
 * View, and the screen starts requests through Presenter. Each request's outcome arrives
 * asynchronously through one of the View callbacks.
 */
package com.talletia.iptvclient.android.idmnc.mvp.connect.paytv;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.ContentBundle;
import com.talletia.iptvclient.android.idmnc.models.PaytvStatus;
import com.talletia.iptvclient.android.idmnc.models.Program;

public interface PaytvContract {
    interface View extends BaseViewInterface {

        /**
         * Receives the status body's pay-TV status; the screen handles null as not connected.
         */
        void onPayTvStatusLoaded(PaytvStatus paytvStatus);
        void onFailedLoaded(String messageClient, int httpCode);
        /**
         * Called when a request fails with no HTTP response at all.
         */
        void onServerBusy(String serverBusyMessage);
        void onConnectPayTvSuccess(String successMessage, Program[] program);
        void onConnectPayTvFailed(String failedMessage, int httpCode);
        void getUserBundleSuccess(ContentBundle bundle);
    }

    interface Presenter extends IPresenterAuth {

        void checkConnectStatus();
        /**
         * paytvType takes an Operators.opValue entry; dateOfBirth may be null, and then no date is
         * set on the request.
         */
        void connectPayTv(String paytvType, String idPel, String dateOfBirth);
        void getUserBundle();
        void cancelAllRequest();
    }
}
