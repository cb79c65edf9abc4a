/*
 * Loads the clip categories for the short-clips tab and reports the outcome to its view.
 * getCategories enqueues one asynchronous request and keeps the call so cancelAllRequest can stop
 * it. Each outcome reaches the view in one of three ways: the category list, a failure code, or
 * failSync.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.shortclipstab;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiCategory;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.models.ContentType;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class ShortClipsPresenter extends BasePresenter implements ShortClipsContract.Presenter{

    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private ShortClipsContract.View view;

    /**
     * The content type string sent to the categories endpoint, so that only clip categories come
     * back.
     */
    private final String CLIPS = ContentType.Clips.toString();
    //Api Call
    private Call<WrapperResponseApiCategory> categoriesCall = null;

    public ShortClipsPresenter(String token, ShortClipsContract.View view, String language) {
        super(token, view, language);
        this.view = view;
    }

    @Override
    public void getCategories() {
        // Stored for cancelAllRequest; a second call overwrites the field, so only the latest
        // request can be cancelled.
        categoriesCall = apiService.getCategories(CLIPS);
        categoriesCall.enqueue(new BaseCallback<WrapperResponseApiCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiCategory> call, Response<WrapperResponseApiCategory> response) {
                super.onResponse(call, response);
                // An HTTP error passes its own code, e.g. a 500 response leads to
                // onCategoriesFailed(500). A 200 response whose body status fails passes the
                // body's code instead.
                if (response.isSuccessful()) {
                    WrapperResponseApiCategory wrapperResponseApiCategory = response.body();

                    if (wrapperResponseApiCategory.getStatus().isSuccessful()) {
                        if (view != null) {
                            Log.d(TAG, "onResponse: " + wrapperResponseApiCategory.getCategories().toString());
                            // Arrays.asList returns a fixed-size list backed by the array, so the
                            // view cannot add items to it or remove them.
                            view.onCategoriesSuccess(Arrays.asList(wrapperResponseApiCategory.getCategories()));
                        }
                    } else {
                        if (view != null) view.onCategoriesFailed(wrapperResponseApiCategory.getStatus().getCode());
                    }
                } else {
                    if (view != null) view.onCategoriesFailed(response.code());
                }

            }

            // Unlike onResponse, this does not call super. Network errors end here, and so does a
            // call cancelled through cancelAllRequest, which Retrofit reports as a failure.
            @Override
            public void onFailure(Call<WrapperResponseApiCategory> call, Throwable throwable) {

                if (view != null) {
                    view.failSync();
                }
                if(throwable.getMessage()!=null)
                    Log.e(TAG, "onFailure: "+throwable.getMessage());
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        // Null until getCategories has run at least once.
        if(categoriesCall != null) {
            categoriesCall.cancel();
        }
    }
}
