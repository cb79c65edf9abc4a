package com.talletia.iptvclient.android.idmnc.mvp.vod;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Category;

public interface IVodView extends BaseViewInterface {
    /**
     * Response success get categories from API server
     *
     * @param categories categories
     */
    void onCategoriesSuccess(Category[] categories);

    /**
     * Response error get categories from API server
     *
     * @param code error code
     */
    void onCategoriesFailed(int code);
    /**
     * Called when the request itself failed with no HTTP response, unlike onCategoriesFailed which
     * carries a code.
     */
    void failSync();
}
