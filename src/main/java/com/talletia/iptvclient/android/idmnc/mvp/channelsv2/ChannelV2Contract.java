/*
 * Sets out the two sides of the channel subcategory screen: the presenter fetches or cancels the
 * subcategory request, and the view receives the list, a failure code or a sync failure.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channelsv2;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.category.Subcategory;

public interface ChannelV2Contract {
    interface View extends BaseViewInterface {

        void failSync();

        void onSubCategoriesTVSuccess(Subcategory[] subCategoryList);

        /**
         * code is either the HTTP status of the response or the status code carried inside a
         * successful response body.
         */
        void onSubCategoriesTVFailed(int code);
    }

    interface Presenter extends IPresenterAuth {

        void getSubCategories();

        void cancelRequest();

    }
}
