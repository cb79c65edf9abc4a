/*
 * Fetches short-clip data for the pager page over Retrofit and reports it to the view.
 * onLoadSubCategories requests a category's sub-categories and passes them on as a list.
 * onLoadVideoSubCategories requests one sub-category's clips, filters them through
 * ContentBundleUtils with the view's context, and returns them with the adapter row that asked.
 * Both requests run asynchronously through enqueue, and each new request replaces the stored call
 * of its kind.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.pageritem;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiCategory;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseFilmCategory;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.models.Poster;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class ShortClipsPagerItemPresenter extends BasePresenter implements ShortClipsPagerItemContract.Presenter {

    private final String TAG = getClass().getSimpleName();
    /**
     * Sent as the second argument of every clips request.
     */
    private final int LENGTH = 1000;
    private ShortClipsPagerItemContract.View view;

    private Call<WrapperResponseApiCategory> categoryCall;
    private Call<WrapperResponseFilmCategory> subCategoryCall;

    public ShortClipsPagerItemPresenter(String authToken, ShortClipsPagerItemContract.View genericView, String app) {
        super(authToken, genericView, app);
        this.view = genericView;
    }

    @Override
    public void onLoadSubCategories(int id) {
        categoryCall = apiService.getSubCategories(id);
        categoryCall.enqueue(new BaseCallback<WrapperResponseApiCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiCategory> call, final Response<WrapperResponseApiCategory> response) {
                super.onResponse(call, response);
                // The view is called only when both the HTTP response and the body's own status
                // report success; otherwise nothing is delivered.
                if (response.isSuccessful()) {

                    WrapperResponseApiCategory result = response.body();

                    if (result.getStatus().isSuccessful()) {

                        // Arrays.asList wraps the categories array as a fixed-size list backed by
                        // that array, without copying it.
                        ShortClipsPagerItemPresenter.this.view.onLoadSubCategoriesSuccess(Arrays.asList(result.getCategories()));
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiCategory> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    public void onLoadVideoSubCategories(int id, int adapterPosition, String title) {

        // With several rows loading, only the latest call stays in subCategoryCall, but every
        // enqueued callback still delivers its own result.
        subCategoryCall = apiService.getClipsSubCategories(id, LENGTH);
        subCategoryCall.enqueue(new BaseCallback<WrapperResponseFilmCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseFilmCategory> call, final Response<WrapperResponseFilmCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    WrapperResponseFilmCategory result = response.body();

                    if (result.getStatus().isSuccessful()) {
                        // A list that comes back empty after filtering reaches the view as empty,
                        // so its row is removed rather than filled.
                        ArrayList<Poster> bundledContent = ContentBundleUtils.filterBundleContent(ShortClipsPagerItemPresenter.this.view.getViewContext(), Arrays.asList(result.getFilmCategories()));
                        // adapterPosition is captured from the method's arguments, so each reply
                        // goes to the row that started it.
                        ShortClipsPagerItemPresenter.this.view.onLoadContentSubCategoriesSuccess(bundledContent, adapterPosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseFilmCategory> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
