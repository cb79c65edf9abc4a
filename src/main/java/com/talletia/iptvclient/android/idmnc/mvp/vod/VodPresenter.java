/*
 * Loads the "Movies" categories through the apiService it gets from BasePresenter and reports each
 * outcome to an IVodView. A 2xx reply with a successful status goes to onCategoriesSuccess. A
 * failing status or a non-2xx reply goes to onCategoriesFailed with the matching code. A transport
 * failure goes to failSync. Only the latest call is kept, so cancelAllRequest cancels just the
 * most recent request.
 */
package com.talletia.iptvclient.android.idmnc.mvp.vod;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiCategory;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class VodPresenter extends BasePresenter implements IVodPresenter {

    private final String TAG = this.getClass().getSimpleName();
    private final String MOVIES = "Movies";
    private IVodView listener = null;
    /**
     * Overwritten by each getCategories call.
     */
    private Call<WrapperResponseApiCategory> categoriesCall = null;

    public VodPresenter(String bearerToken, IVodView listener, String language) {
        super(bearerToken, listener, language);
        this.listener = listener;
    }

    @Override
    public void getCategories() {
        categoriesCall = apiService.getCategories(MOVIES);

        categoriesCall.enqueue(new BaseCallback<WrapperResponseApiCategory>(listener) {
            @Override
            public void onResponse(Call<WrapperResponseApiCategory> call, Response<WrapperResponseApiCategory> response) {
                // BaseCallback's own handling runs before the outcome is sorted.
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    WrapperResponseApiCategory wrapperResponseApiCategory = response.body();
                    // A 2xx reply can still carry a failing status; for example, HTTP 200 with a
                    // failing status reports that status's code, not 200.
                    if (wrapperResponseApiCategory.getStatus().isSuccessful()) {
                        if (listener != null) {
                            Log.d(TAG, "onResponse: " + wrapperResponseApiCategory.getCategories());
                            listener.onCategoriesSuccess(wrapperResponseApiCategory.getCategories());
                        }
                    } else {
                        // Response status is not successful
                        if (listener != null) {
                            listener.onCategoriesFailed(wrapperResponseApiCategory.getStatus().getCode());
                        }
                    }

                } else {
                    if (listener != null) {
                        // For a non-2xx reply the HTTP code is passed on; for example, 500 reaches
                        // onCategoriesFailed as 500.
                        listener.onCategoriesFailed(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiCategory> call, Throwable t) {
                // Every callback checks listener for null because setListener can replace or clear
                // it.
                if (listener != null) {
                    listener.failSync();
                }
                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                }
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        if (categoriesCall != null) {
            categoriesCall.cancel();
        }
    }

    public void setListener(IVodView listener) {
        this.listener = listener;
    }
}
