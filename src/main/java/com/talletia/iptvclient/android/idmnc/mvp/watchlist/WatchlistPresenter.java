/*
 * A presenter that runs the watchlist fetch and delete calls on the inherited apiService and turns
 * each reply into one of the view's callbacks. A successful HTTP reply is checked again through
 * its body status, and a non-2xx reply becomes a Status holding the HTTP code and a fixed client
 * message. The most recent call of each kind is kept so that cancelAllRequest can stop it.
 */
package com.talletia.iptvclient.android.idmnc.mvp.watchlist;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlist;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class WatchlistPresenter extends BasePresenter implements WatchlistContract.Presenter {

    /**
     * Each field holds the most recently started call of its kind and stays null until that kind
     * of request first runs.
     */
    private Call<WrapperResponseWatchlist> watchlistCall;
    private Call<WrapperResponseWatchlistStatus> deleteCall;

    private WatchlistContract.View view;
    private final String TAG = getClass().getSimpleName();
    /**
     * Sent as the second argument of every watchlist request.
     */
    private final int LENGTH = 1000;

    public WatchlistPresenter(String token, WatchlistContract.View view, String locale) {
        super(token, view, locale);
        // The view is also kept here so that the callbacks can report results to it.
        this.view = view;
    }

    @Override
    public void getWatchlist(String userId) {
        watchlistCall = apiService.getWatchlistData(userId, LENGTH, null);
        watchlistCall.enqueue(new BaseCallback<WrapperResponseWatchlist>(view) {

            @Override
            public void onResponse(Call<WrapperResponseWatchlist> call, Response<WrapperResponseWatchlist> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // A successful HTTP reply whose body status is not successful is reported as
                    // a failure with that status.
                    if (response.body().getStatus().isSuccessful())
                        WatchlistPresenter.this.view.onWatchlistDataSuccess(response.body());
                    else
                        WatchlistPresenter.this.view.onWatchlistDataFailed(response.body().getStatus());
                } else {
                    // A non-2xx reply has no usable body, so a Status is built from the HTTP code
                    // and a fixed client message.
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    WatchlistPresenter.this.view.onWatchlistDataFailed(status);
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseWatchlist> call, Throwable t) {
                super.onFailure(call, t);
                // The failure is only logged here; onWatchlistDataFailed is not called.
                Log.e(WatchlistPresenter.this.TAG, "onFailure: ", t);
            }
        });
    }

    @Override
    public void deleteWatchlist(String id, String typeMedia) {
        deleteCall = apiService.deleteWatchlistStatus(id, typeMedia);
        deleteCall.enqueue(new BaseCallback<WrapperResponseWatchlistStatus>(view) {

            @Override
            public void onResponse(Call<WrapperResponseWatchlistStatus> call, Response<WrapperResponseWatchlistStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    final WrapperResponseWatchlistStatus data = response.body();
                    if (data.getStatus().isSuccessful()) {
                        // A successful status with no watchlist status produces no callback, so
                        // the screen is not reloaded.
                        if (data.getWatchlistStatus() != null)
                            WatchlistPresenter.this.view.onDeleteWatchlistSuccess(data);
                    } else {
                        WatchlistPresenter.this.view.onDeleteWatchlistFailed(response.body().getStatus());
                    }
                } else {
                    // Built the same way as in getWatchlist: the HTTP code plus the fixed client
                    // message.
                    Status status = new Status();
                    status.setCode(response.code());
                    status.setMessageClient("Oops… Permintaan ke server sedang tinggi.");
                    WatchlistPresenter.this.view.onDeleteWatchlistFailed(status);
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseWatchlistStatus> call, Throwable t) {
                super.onFailure(call, t);
                // Cancelled calls, such as those stopped by cancelAllRequest, are not logged.
                if (!call.isCanceled())
                    Log.e(WatchlistPresenter.this.TAG, "onFailure: " + t.getMessage());
                else call.isCanceled();
            }
        });
    }

    @Override
    public void cancelAllRequest() {
        // Either call may still be null if its request never started.
        if (watchlistCall != null)
            watchlistCall.cancel();
        if (deleteCall != null)
            deleteCall.cancel();
    }
}
