/*
 * Sends three kinds of asynchronous Retrofit requests through the inherited apiService and reports
 * each outcome to the ISeeMoreView given at construction: deleting a watchlist entry, loading a
 * content list from a URL, and fetching a channel by id. Each request is kept in its own field,
 * which is overwritten by the next call of the same kind. cancelAllRequest cancels only the stored
 * content request. Each callback extends BaseCallback built with the same view, and most overrides
 * call the BaseCallback method before their own handling.
 */
package com.talletia.iptvclient.android.idmnc.mvp.seemore;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseChannelById;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseFilmCategory;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class SeeMorePresenter extends BasePresenter implements ISeeMorePresenter {
    private static final String TAG = "SeeMorePresenter";
    private ISeeMoreView view;
    private Call<WrapperResponseFilmCategory> contentCall = null;
    private Call<WrapperResponseChannelById> channelCall;
    private Call<WrapperResponseStatus> callDeleteWatchlist;

    public SeeMorePresenter(String token, ISeeMoreView view, String language) {
        super(token, view, language);
        this.view = view;
    }

    @Override
    public void deleteWatchlist(String id) {
        // A new call replaces the stored reference without cancelling the earlier one, so both can
        // still complete.
        callDeleteWatchlist = apiService.deleteWatchlist(id);
        callDeleteWatchlist.enqueue(new BaseCallback<WrapperResponseStatus>(view) {
            @Override
            public void onResponse(Call<WrapperResponseStatus> call, Response<WrapperResponseStatus> response) {
                super.onResponse(call, response);
                // Only a successful HTTP response reaches the view here, and its body status is
                // not checked; a non-2xx response reports nothing further from this method.
                if (response.isSuccessful()) {
                    WrapperResponseStatus wrapperResponse = response.body();
                    view.onDeleteWatchlistSuccess(wrapperResponse.getStatus().getMessageClient());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseStatus> call, Throwable t) {
                super.onFailure(call, t);
                Log.d(TAG, "onFailure: " + t.getMessage());
                view.onDeleteWatchlistFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getContent(String url) {
        Log.d(TAG, "getContent: " + url);
        // Forces a page length of 1000 and picks the separator by whether a query string already
        // exists, for example "list/new" becomes "list/new?length=1000" and "list/new?page=2"
        // becomes "list/new?page=2&length=1000".
        if(url.contains("?")){
          url = url+"&length=1000";
        } else {
          url = url+"?length=1000";
        }
        contentCall = apiService.getHomepageContent(url);
        contentCall.enqueue(new BaseCallback<WrapperResponseFilmCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseFilmCategory> call, Response<WrapperResponseFilmCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseFilmCategory wrapperResponse = response.body();
                    Log.d(TAG, "onResponse: homepage content " + wrapperResponse.getStatus().getCode());

                    // Failure is checked at two levels: a failing status object in the body passes
                    // its own code, and a failing HTTP response passes the HTTP code instead.
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        if (view != null) {
                            view.onContentLoadSuccess(wrapperResponse.getFilmCategories());
                        }
                    } else {
                        if (view != null) {
                            view.onContentLoadFailed(wrapperResponse.getStatus().getCode());
                        }
                    }
                } else {
                    if (view != null) {
                        view.onContentLoadFailed(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseFilmCategory> call, Throwable t) {
                // A transport failure goes to failSync rather than onContentLoadFailed, so the
                // view can tell a failed connection from a server error code.
                if (t.getMessage() != null) {
                    Log.e(TAG, "onFailure: homepage content " + t.getMessage());
                }
                if (view != null) {
                    view.failSync();
                }
            }
        });
    }

    @Override
    public void getChannel(int idChannel) {
        channelCall = apiService.getChannelsById(idChannel);
        channelCall.enqueue(new BaseCallback<WrapperResponseChannelById>(view) {
            @Override
            public void onResponse(Call<WrapperResponseChannelById> call, Response<WrapperResponseChannelById> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseChannelById wrapperResponse = response.body();
                    // Success hands the channels to onChannelClicked; otherwise onChannelFailed
                    // gets the body status code, or the HTTP code when the response itself failed.
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        if (view != null) {
                            view.onChannelClicked(wrapperResponse.getChannels());
                        }
                    } else {
                        view.onChannelFailed(wrapperResponse.getStatus().getCode());
                    }
                } else {
                    view.onChannelFailed(response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseChannelById> call, Throwable t) {
                super.onFailure(call, t);
                view.failSync();
            }
        });
    }

    /**
     * A token refresh triggers no action in this presenter.
     */
    @Override
    public void onRefreshToken() {

    }

    /**
     * Only the content request is cancelled; pending channel and watchlist-delete requests keep
     * running and still call back into the view.
     */
    @Override
    public void cancelAllRequest() {
        if (contentCall != null) {
            contentCall.cancel();
        }
    }
}
