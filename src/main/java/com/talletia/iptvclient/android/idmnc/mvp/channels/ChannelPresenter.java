/*
 * Fetches the channel category list asynchronously through the inherited apiService and reports
 * the outcome to an IChannelView. getCategories keeps the pending Retrofit call in categoriesCall
 * so that cancelRequest can cancel it. The callback passes each result to one view method: the
 * category array on success, a status code on an HTTP or body-level error, or failSync when the
 * request itself failed.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiCategory;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ChannelPresenter extends BasePresenter implements IChannelPresenter {
    private static final String TAG = ChannelPresenter.class.getSimpleName();
    /**
     * Holds only the latest request, so calling getCategories again replaces it and cancelRequest
     * then cancels only that last one.
     */
    private Call<WrapperResponseApiCategory> categoriesCall;
    private IChannelView view;

    public ChannelPresenter(String token, IChannelView iChannelView, String appLanguage) {
        super(token, iChannelView, appLanguage);
        this.view = iChannelView;
    }

    @Override
    public void getCategories() {
        categoriesCall = apiService.getChannelCategories("Yes");
        categoriesCall.enqueue(new BaseCallback<WrapperResponseApiCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseApiCategory> call, Response<WrapperResponseApiCategory> response) {
                // Lets BaseCallback do its shared handling before the result is branched on below.
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseApiCategory categoriesItems = response.body();
                    // An HTTP 2xx reply can still carry a failed status in its body, and then the
                    // body's code goes to the view, not the HTTP code.
                    if (categoriesItems.getStatus().isSuccessful()) {
                        if (view != null) {
                            Log.d(TAG, "onResponse: " + categoriesItems.getCategories());
                            view.onCategoriesTVSuccess(categoriesItems.getCategories());
                        }
                    } else {
                        if (view != null) {
                            view.onCategoriesTVFailed(categoriesItems.getStatus().getCode());
                        }
                    }
                } else {
                    // A non-2xx reply passes its HTTP code to onCategoriesTVFailed, for example
                    // 500.
                    if (view != null) {
                        view.onCategoriesTVFailed(response.code());
                    }

                }
            }

            @Override
            public void onFailure(Call<WrapperResponseApiCategory> call, Throwable t) {
                // No HTTP reply exists here, so there is no status code to report and failSync is
                // used instead.
                if(view != null) {
                    view.failSync();
                }
                if(t.getMessage() != null) {
                    Log.e(TAG,"onFailure: " + t.getMessage());
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (categoriesCall != null) {
            categoriesCall.cancel();
        }
    }
}
