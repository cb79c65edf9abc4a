/*
 * Loads channel subcategories through the inherited API service and passes the outcome to the
 * view. getSubCategories keeps the in-flight Retrofit call in a field so cancelRequest can abort
 * it, and each new request overwrites that field. Results go one of three ways: an HTTP success
 * whose body status is also successful delivers the array, any other response reports a failure
 * code, and a transport error calls failSync.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channelsv2;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSubcategory;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.models.ContentType;

import retrofit2.Call;
import retrofit2.Response;

public class ChannelV2Presenter extends BasePresenter implements ChannelV2Contract.Presenter {

    private static final String TAG = "ChannelV2Presenter";

    private Call<WrapperResponseSubcategory> subCategoriesCall;

    private ChannelV2Contract.View view;


    public ChannelV2Presenter(String token, ChannelV2Contract.View view, String language) {
        super(token, view, language);
        this.view = view;
    }


    @Override
    public void getSubCategories() {

        // The first argument is null and the second is the string form of ContentType.Channel, so
        // the request asks for channel subcategories.
        subCategoriesCall = apiService.getSubCategories(null, ContentType.Channel.toString());
        subCategoriesCall.enqueue(new BaseCallback<WrapperResponseSubcategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseSubcategory> call, Response<WrapperResponseSubcategory> response) {
                // Lets BaseCallback, which was built with the view, see the response before the
                // branches below run.
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    WrapperResponseSubcategory subCategoryListTV = response.body();
                    // An HTTP 2xx reply can still carry a failed status in its body; in that case
                    // the view gets the body's status code rather than the HTTP code.
                    if (subCategoryListTV.getStatus().isSuccessful()) {
                        // The view is checked before every callback, so when it is null the result
                        // is dropped without any error.
                        if (ChannelV2Presenter.this.view != null) {
                            Log.d(TAG, "onResponse: " + subCategoryListTV.getSubcategories());
                            ChannelV2Presenter.this.view.onSubCategoriesTVSuccess(subCategoryListTV.getSubcategories());
                        }
                    } else {
                        if (ChannelV2Presenter.this.view != null) {
                            ChannelV2Presenter.this.view.onSubCategoriesTVFailed(subCategoryListTV.getStatus().getCode());
                        }
                    }
                } else {
                    if (ChannelV2Presenter.this.view != null) {
                        // A non-2xx reply reports the raw HTTP status, for example 500.
                        ChannelV2Presenter.this.view.onSubCategoriesTVFailed(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseSubcategory> call, Throwable t) {

                // Reached on network errors and also when the call is cancelled through
                // cancelRequest; the view gets failSync, with no code.
                if (ChannelV2Presenter.this.view != null) {
                    ChannelV2Presenter.this.view.failSync();
                }

                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }

            }
        });
    }


    @Override
    public void cancelRequest() {
        // The field is null until getSubCategories first runs, and because each request overwrites
        // it, only the most recent call can be cancelled.
        if (subCategoriesCall != null) {
            subCategoriesCall.cancel();
        }
    }
}
