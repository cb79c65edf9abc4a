/*
 * Fetches the posters of one short-clips subcategory and hands a filtered list back to the view.
 * getMoreData enqueues the request asynchronously. The response is checked at the HTTP level and
 * then by the body's own status. Only then are its categories filtered through ContentBundleUtils
 * and sent to onMoreDataSuccess. The shared BaseCallback sees every response and failure first.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.seemoreclips;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseFilmCategory;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.models.Poster;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class MoreShortClipsPresenter extends BasePresenter
        implements MoreShortClipsContract.Presenter {

    private final String TAG = getClass().getSimpleName();
    /**
     * Passed with every request as the second argument to getClipsSubCategories.
     */
    private final int LENGTH = 1000;

    /**
     * Holds the latest request; each getMoreData call replaces it.
     */
    private Call<WrapperResponseFilmCategory> subCategoryCall;

    private MoreShortClipsContract.View view;

    public MoreShortClipsPresenter(String token, MoreShortClipsContract.View view, String locale) {
        super(token, view, locale);
        this.view = view;
    }

    @Override
    public void getMoreData(int subCategoryId) {
        subCategoryCall = apiService.getClipsSubCategories(subCategoryId, LENGTH);
        subCategoryCall.enqueue(new BaseCallback<WrapperResponseFilmCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseFilmCategory> call, Response<WrapperResponseFilmCategory> response) {
                // Base handling runs first on every response, before the success checks below.
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseFilmCategory wrapperResponseFilmCategory = response.body();
                    if (wrapperResponseFilmCategory.getStatus().isSuccessful()) {
                        // The array of categories is wrapped as a list and filtered with the
                        // view's context before it reaches the view.
                        ArrayList<Poster> moreData = ContentBundleUtils.filterBundleContent(MoreShortClipsPresenter.this.view.getViewContext(),
                                Arrays.asList(wrapperResponseFilmCategory.getFilmCategories()));
                        MoreShortClipsPresenter.this.view.onMoreDataSuccess(moreData);
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseFilmCategory> call, Throwable t) {
                // Failures are left entirely to the base callback.
                super.onFailure(call, t);
            }
        });

    }

    @Override
    public void cancelAllRequest() {
    }
}
