/*
 * Declares the two sides of one VOD pager page. The presenter loads a category's subcategories and
 * then their posters. The view receives the finished list of categories together with a map from
 * each category to its posters. The deprecated methods load one level at a time instead.
 */
package com.talletia.iptvclient.android.idmnc.mvp.vod.vodpageritem;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.models.Poster;

import java.util.HashMap;
import java.util.List;

public interface ContentVodPagerItemContract {

    interface View extends BaseViewInterface {
        @Deprecated
        void onLoadSubCategoriesSuccess(Category[] categories);

        @Deprecated
        void onLoadContentSubCategoriesSuccess(Poster[] item, int position);

        /**
         * categories gives the display order, and categoryContent holds the posters for each
         * category in that list.
         */
        void onDataLoadSuccess(List<Category> categories, HashMap<Category, List<Poster>> categoryContent);
    }

    interface Presenter extends IPresenterAuth {
        /**
         * type is sent unchanged with the content request of every subcategory.
         */
        void onLoadData(int categoryId, String type);

        @Deprecated
        void onLoadSubCategories(int categoryId);

        @Deprecated
        void onLoadVideoSubCategories(int categoryId, int position, String type);

        void cancelCategoryContentRequest();
    }
}
