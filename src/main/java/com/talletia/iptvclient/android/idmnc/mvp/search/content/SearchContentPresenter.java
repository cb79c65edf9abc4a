/*
 * Loads paged search results, by tag id or by text query, and single channels by id, and reports
 * each outcome to the view. Each request is built on apiService and enqueued asynchronously. Its
 * callback first passes the response to BaseCallback, then splits three outcomes: an HTTP failure,
 * a body whose status reports failure, and success. Results go to onContentSuccess or
 * onChannelClicked. Failures carry either the HTTP code or the body's status code, and network
 * errors end in failSync.
 */
package com.talletia.iptvclient.android.idmnc.mvp.search.content;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseChannelById;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSearch;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class SearchContentPresenter extends BasePresenter implements ISearchContentPresenter {
    private final static String TAG = SearchContentPresenter.class.getSimpleName();
    /**
     * The same view handed to the base class; every callback reports through it.
     */
    private ISearchContentView view;
    /**
     * Holds the most recently started search request, shared by tag and query searches.
     */
    private Call<WrapperResponseSearch> call;
    private Call<WrapperResponseChannelById> channelCall = null;


    public SearchContentPresenter(String sourceToken, ISearchContentView BaseView, String lang) {

        super(sourceToken, BaseView, lang);
        this.view = BaseView;
    }

    @Override
    public void getContentById(int id, String params,int page) {
        if (view.isTab()){
            // Each tag search sends the same fixed field string and 18, along with the caller's
            // params and page.
            call = apiService.getContentTag(id, "id,title,type,badge,image_url,isGeoblocked,bundle", params, page, 18);
        } else {
            call = apiService.getContentTag(id, "id,title,type,badge,image_url,isGeoblocked,bundle", params, page, 18);
        }

        call.enqueue(new BaseCallback<WrapperResponseSearch>(view) {
            @Override
            public void onResponse(Call<WrapperResponseSearch> call, Response<WrapperResponseSearch> response) {
                super.onResponse(call, response);
                // Retrofit leaves body null on a non-2xx response, so the body is read only after
                // this check.
                if (response.isSuccessful()) {
                    // An HTTP success can still carry a failed status in the body; in that case
                    // the body's status code is reported instead of the HTTP one.
                    if (response.body().getStatus().isSuccessful()) {
                        if (view != null)
                            view.onContentSuccess(response.body().getContent(), response.body().getMeta());
                    } else {
                        // The message handed to the view is the endpoint path, not the server's
                        // text; the server message is only logged.
                        view.onContentFailed("api/v1/content/tag/{tag_id}", response.body().getStatus().getCode());
                        Log.d(TAG, "onResponse: Failed" + response.body().getStatus().getMessageClient());
                    }
                } else {
                    view.onContentFailed("api/v1/content/tag/{tag_id}", response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseSearch> call, Throwable t) {
                super.onFailure(call, t);
                Log.d(TAG, "onFailure: " + t.getMessage());
                // Network or parsing errors reach the view only as failSync, with no code.
                view.failSync();

            }
        });
    }

    @Override
    public void getContentByQuery(String query, String params, int page) {
        if (view.isTab()){
            // Query searches send only the query, params, page and 18, without the field string
            // used by tag searches.
            call = apiService.getContentQuery(query, params, page, 18);
        } else {
            call = apiService.getContentQuery(query, params, page, 18);
        }
        call.enqueue(new BaseCallback<WrapperResponseSearch>(view) {
            @Override
            public void onResponse(Call<WrapperResponseSearch> call, Response<WrapperResponseSearch> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().getStatus().isSuccessful()) {
                        if (view != null)
                            view.onContentSuccess(response.body().getContent(), response.body().getMeta());
                    } else {
                        // Same outcome split as the tag search, reported with the search path
                        // instead.
                        view.onContentFailed("api/v/search", response.body().getStatus().getCode());
                        Log.d(TAG, "onResponse: Failed" + response.body().getStatus().getMessageClient());
                    }
                } else {
                    view.onContentFailed("api/v/search", response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseSearch> call, Throwable t) {
                super.onFailure(call, t);
                Log.d(TAG, "onFailure: " + t.getMessage());
                view.failSync();

            }
        });
    }


    @Override
    public void getChannel(int id) {
        // Kept apart from call, so a channel lookup doesn't replace the reference to a running
        // search.
        channelCall = apiService.getChannelsById(id);
        channelCall.enqueue(new BaseCallback<WrapperResponseChannelById>(view) {
            @Override
            public void onResponse(Call<WrapperResponseChannelById> call, Response<WrapperResponseChannelById> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseChannelById dataResponse = response.body();
                    if (dataResponse.getStatus().isSuccessful()){
                        if (view != null){
                            // Success hands the body's channel to the view; failures report only a
                            // code, either the body status code or the HTTP code.
                            view.onChannelClicked(dataResponse.getChannels());
                        }
                    } else {
                        view.onChannelFailed(dataResponse.getStatus().getCode());
                    }
                } else {
                    view.onChannelFailed(response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseChannelById> call, Throwable t) {
                super.onFailure(call, t);
                Log.d(TAG, "onFailure: "+t.getMessage());
                view.failSync();
            }
        });
    }

    /**
     * Masks the screen-size bits of the configuration and compares them with the large bucket: a
     * large or xlarge screen gives true, a small or normal one false.
     */
    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
