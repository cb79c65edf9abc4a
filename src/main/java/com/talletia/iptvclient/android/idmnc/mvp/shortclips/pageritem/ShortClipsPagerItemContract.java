/*
 * Defines the two-way link between a short-clips pager page and its presenter. The presenter
 * fetches a category's sub-categories and each sub-category's clips. It reports them back to the
 * view, and each clip list is tagged with the adapter row it belongs to.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.pageritem;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.models.Poster;

import java.util.List;

public interface ShortClipsPagerItemContract {

    interface Presenter extends IPresenterAuth {

        void onLoadSubCategories(int categoryId);
        void onLoadVideoSubCategories(int categoryId, int adapterPosition, String title);

    }

    interface View extends BaseViewInterface {

        void onLoadSubCategoriesSuccess(List<Category> categories);
        void onLoadContentSubCategoriesSuccess(List<Poster> posters, int adapterPosition);
    }
}
