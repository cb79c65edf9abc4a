/*
 * Fetches player data for one episode through the API service and reports the result to the view.
 * Only the most recent Call is stored, and cancel() acts on that one. A successful response with a
 * successful status goes to getPlayerSuccess. A failed status, an HTTP error or a network failure
 * goes to getPlayerFailed with the API status code, the HTTP code or 0.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailseries.seriesseason;

import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePlayer;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class SeriesSeasonPresenter extends BasePresenter implements SeriesSeasonContract.Presenter {

    private static final String TAG = SeriesSeasonPresenter.class.getSimpleName();

    private SeriesSeasonContract.View view;

    /**
     * Replaced by every getPlayerSeries call, so cancel() reaches only the latest request.
     */
    private Call<WrapperResponsePlayer> call;

    public SeriesSeasonPresenter(final String token, SeriesSeasonContract.View view, final String language) {
        super(token, view, language);

        Log.i(TAG, "DetailMoviePresenter created");

        this.view = view;
    }

    @Override
    public void getPlayerSeries(String id) {
        // The request goes through the getPlayerFilm endpoint, with the episode id as its
        // argument.
        call = apiService.getPlayerFilm(id);
        call.enqueue(new BaseCallback<WrapperResponsePlayer>(view) {
            @Override
            public void onResponse(Call<WrapperResponsePlayer> call, Response<WrapperResponsePlayer> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    WrapperResponsePlayer mWrapperResponsePlayer = response.body();
                    // The body is expected to be non-null whenever the HTTP response is
                    // successful.
                    if (mWrapperResponsePlayer.getStatus().isSuccessful()) {
                        view.getPlayerSuccess(mWrapperResponsePlayer.getPlayer());
                    } else {
                        view.getPlayerFailed(mWrapperResponsePlayer.getStatus().getMessageClient(), mWrapperResponsePlayer.getStatus().getCode());
                    }
                } else {
                    // For an HTTP error the fixed message is sent with the HTTP status code, e.g.
                    // 503; that code is what the fragment logs as a server-busy event.
                    view.getPlayerFailed("Oops\u2026 Permintaan ke server sedang tinggi.", response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponsePlayer> call, Throwable t) {
                // A network failure is passed to the base callback and reported to the view;
                // a cancelled call skips the view callback.
                if (call != null && !call.isCanceled()) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    super.onFailure(call, t);
                    view.getPlayerFailed("Oops\u2026 Permintaan ke server sedang tinggi.", 0);

                } else if (call != null) {
                    if (call.isCanceled()) {

                    }
                }
            }
        });

    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
