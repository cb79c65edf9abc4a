/*
 * Runs the watchlist fetch and delete requests asynchronously through the base presenter's
 * apiService and reports each result to the view. Each response goes to BaseCallback first, then
 * the HTTP status and the body's own status are checked. When both succeed the success callback
 * runs, and a failing body status is passed on as it is. A failing HTTP status builds a Status
 * from the HTTP code and a fixed client message. Only the latest fetch call is kept, and
 * cancelAllRequest cancels that call.
 */
package com.talletia.iptvclient.android.idmnc.mvp.watchlist.morewatchlist;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlist;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * this class will manage the logic
 * from MoreWatchlistAct
 */
public class MoreWatchlistPresenter extends BasePresenter implements MoreWatchlistContract.Presenter {
    private final String TAG = getClass().getSimpleName();
    /**
     * Fixed value passed as the second argument of every fetch, ahead of the view's selector
     * string.
     */
    private final int LENGTH = 1000;
    /**
     * Kept as the contract type so the callbacks can reach its watchlist methods.
     */
    private MoreWatchlistContract.View view;

    public MoreWatchlistPresenter(String token, MoreWatchlistContract.View view, String lang) {
        super(token, view, lang);
        this.view = view;
    }

    private Call<WrapperResponseWatchlist> watchlistCall;

    @Override
    public void getWatchlist(String profileId, String length) {
        // Overwrites any earlier call, so cancelAllRequest can cancel only the newest fetch.
        watchlistCall = apiService.getWatchlistData(profileId, LENGTH, length);
        watchlistCall.enqueue(new BaseCallback<WrapperResponseWatchlist>(view) {
            @Override
            public void onResponse(Call<WrapperResponseWatchlist> call, Response<WrapperResponseWatchlist> response) {
                // BaseCallback receives the response before the checks below.
                super.onResponse(call, response);
                // A successful HTTP reply whose status is not successful is reported to the view
                // as a failure with that status.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().isSuccessful()) {
                        view.onWatchlistDataSuccess(response.body());
                    } else {
                        view.onWatchlistDataFailed(response.body().getStatus());
                    }
                } else {
                    // error responses carry no body
                    Status status = new Status();
                    // The HTTP code is kept on the Status; for example, a 500 reply yields code
                    // 500 with the fixed message.
                    status.setCode(response.code());
                    status.setMessageClient("Oops\u2026 Permintaan ke server sedang tinggi.");
                    view.onWatchlistDataFailed(status);
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseWatchlist> call, Throwable error) {
                super.onFailure(call, error);
                // Beyond the base handling, a transport failure is only logged here.
                Log.e(TAG, "onFailure: ", error);
            }
        });
    }

    private Call<WrapperResponseWatchlistStatus> deleteCall;

    @Override
    public void deleteWatchlist(String contentId, String type) {
        deleteCall = apiService.deleteWatchlistStatus(contentId, type);
        deleteCall.enqueue(new BaseCallback<WrapperResponseWatchlistStatus>(view) {
            @Override
            public void onResponse(Call<WrapperResponseWatchlistStatus> call, Response<WrapperResponseWatchlistStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseWatchlistStatus model = response.body();
                    if (model.getStatus().isSuccessful()) {
                        // A successful delete without a watchlist status calls no view method, so
                        // the list is not reloaded.
                        if (model.getWatchlistStatus() != null) {
                            view.onDeleteWatchlistSuccess(model);
                        }
                    } else {
                        view.onDeleteWatchlistFailed(response.body().getStatus());
                    }
                } else {
                    //some runtime error
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops\u2026 Permintaan ke server sedang tinggi.");
                    view.onDeleteWatchlistFailed(status);
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseWatchlistStatus> call, Throwable t) {
                super.onFailure(call, t);
                // Cancelled calls are not logged.
                if (!call.isCanceled()) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                } else {
                    call.isCanceled();
                }
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        // Only the fetch is cancelled; a pending delete keeps running.
        if (watchlistCall != null) {
            watchlistCall.cancel();
        }
    }
}
