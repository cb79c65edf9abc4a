/*
 * Declares how the short-clips tab screen and its presenter talk: the presenter loads clip
 * categories and cancels requests, and the view gets the list or a failure.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.shortclipstab;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.Category;

import java.util.List;

public interface ShortClipsContract {

    interface View extends BaseViewInterface {
        void onCategoriesSuccess(List<Category> body);

        /**
         * The code is the HTTP code or the body's status code, whichever check failed.
         */
        void onCategoriesFailed(int code);
        void failSync();
    }

    interface Presenter extends IPresenterAuth {

        void getCategories();
        void cancelAllRequest();
    }
}
