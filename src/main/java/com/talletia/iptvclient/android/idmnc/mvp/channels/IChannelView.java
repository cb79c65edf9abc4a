/*
 * Results of the category fetch: categories on success, a status code on error, or failSync when
 * the request itself failed.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Category;

public interface IChannelView extends BaseViewInterface {
    void onCategoriesTVSuccess(Category[] categorys);
    void failSync();
    void onCategoriesTVFailed(int status);
}
