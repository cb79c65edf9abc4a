/*
 * Callbacks through which the series presenter reports loaded categories, a failure with a status
 * code, or a request that never completed.
 */
package com.talletia.iptvclient.android.idmnc.mvp.series;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Category;

public interface ISeriesView extends BaseViewInterface {

    public void onCategoriesSuccess(Category[] categories);

    public void onCategoriesFailed(int statusCode);

    public void failSync();

}
