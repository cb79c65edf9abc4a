/*
 * Fetches the category list for the "Series" type through the inherited apiService and relays the
 * outcome to an ISeriesView. The call is stored so cancelAllRequest can cancel it, and another
 * getCategories overwrites the stored reference without cancelling the earlier call. Body status
 * success goes to onCategoriesSuccess, a failing body status or HTTP code goes to
 * onCategoriesFailed with that code, and a transport failure goes to failSync.
 */
package com.talletia.iptvclient.android.idmnc.mvp.series;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiCategory;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class SeriesPresenter extends BasePresenter implements ISeriesPresenter {
    private final String TAG = getClass().getSimpleName();
    /**
     * Category type name sent with every categories request.
     */
    private final String SERIES = "Series";
    /**
     * The callbacks read this field when a result arrives, not when the request starts, so
     * setListener changes or silences later deliveries.
     */
    private ISeriesView listener = null;
    private Call<WrapperResponseApiCategory> categoriesCall = null;

    public SeriesPresenter(String token, ISeriesView listener, String language) {
        super(token, listener,language);
        this.listener = listener;
    }

    @Override
    public void getCategories() {
        categoriesCall = apiService.getCategories(SERIES);
        // BaseCallback gets the listener as it is now, while the handlers below use whatever the
        // field holds when the response arrives.
        categoriesCall.enqueue(new BaseCallback<WrapperResponseApiCategory>(listener) {
            @Override
            public void onResponse(Call<WrapperResponseApiCategory> call, Response<WrapperResponseApiCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseApiCategory wrapperResponse = response.body();
                    // Both a failing body status and a non-2xx HTTP response end in
                    // onCategoriesFailed, with the body code or the HTTP code respectively.
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        if (listener != null) {
                            Log.d(TAG, "onResponse: "+wrapperResponse.getCategories());
                            listener.onCategoriesSuccess(wrapperResponse.getCategories());
                        }
                    } else {
                        if (listener != null) {
                            listener.onCategoriesFailed(wrapperResponse.getStatus().getCode());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onCategoriesFailed(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiCategory> call, Throwable t) {
                // The view is told first; the log line is written only when the throwable carries
                // a message.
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
        // Cancels only the most recently stored categories call.
        if (categoriesCall != null) {
            categoriesCall.cancel();
        }
    }


    /**
     * Swaps the view that later callbacks report to; passing null suppresses all results, since
     * every handler checks for null.
     */
    public void setListener(ISeriesView listener) {
        this.listener = listener;
    }
}
