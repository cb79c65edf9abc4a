/*
 * Declares the two sides of the see-more screen. The presenter fetches a subcategory's posters by
 * id, and the view receives either the poster list or a failure status.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.seemoreclips;

import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;
import com.talletia.iptvclient.android.idmnc.models.Poster;

import java.util.List;

public interface MoreShortClipsContract {
    interface View extends BaseViewInterface{
        void onMoreDataSuccess(List<Poster> data);
        void onMoreDataFailed(Status status);
        void failSync();
    }

    interface Presenter extends IPresenterAuth {
        void getMoreData(int subCategoryId);
        void cancelAllRequest();
    }
}
