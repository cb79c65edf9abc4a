/*
 * Defines the calls between the edit-profile screen and its presenter. The view renders profile
 * data, success and failure popups and full-page errors, and the presenter loads, submits, cancels
 * and checks social-media login.
 */
package com.talletia.iptvclient.android.idmnc.mvp.profile.editprofile;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.UserProfile;

public interface IEditProfileContract {
    interface View extends BaseViewInterface {
        void setViewEditProfile(UserProfile userProfile);
        void showFullPageFailedServerBusy();
        void showPopupSuccessEditProfile(String message);
        /**
         * failFrom carries the API path that failed, and code is the body's status code or the
         * HTTP code.
         */
        void showPopupFailedEditProfile(String failMessage, String failFrom, int code);
        void showPopupFailedServerBusy();
        void showFullPageInternetConnection();
        void showPopupNoInternetConnection();
        void socialMediaLayout();

    }

    interface Presenter extends IPresenterAuth {
        void checkSosmedLogin();
        void getInfoProfile();
        void submitEditProfile(String name,String phone);
        void cancelRequest();
    }




}
