/*
 * Drives the series detail screen by sending Retrofit requests through the inherited apiService
 * and turning each reply into a call on the SeriesContract.View. Each request method stores its
 * Call in its own field and enqueues it asynchronously with a BaseCallback tied to the view, so
 * replies can arrive in any order. The series-load and playback requests split outcomes three
 * ways: HTTP success with a successful body status goes to a view success method, a failing status
 * or HTTP error goes to a failure method with a code, and a network failure that was not cancelled
 * goes to failServer. cancel() cancels every call still held in the fields.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailseries;

import android.util.Log;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.api.request.AddWatchlistRequest;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponsePlayer;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSeries;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSimilarContent;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseStatus;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.models.Series;
import com.talletia.iptvclient.android.idmnc.models.SimilarContent;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SeriesPresenter extends BasePresenter implements SeriesContract.Presenter {

    /**
     * Log tag taken from the runtime class, so a subclass would log under its own simple name.
     */
    private String TAG = getClass().getSimpleName();
    private String idSerie;
    private SeriesContract.View serieView;
    /**
     * One Call field per request kind; a new request of the same kind overwrites its field, so
     * cancel() reaches only the latest call of each kind.
     */
    private Call<WrapperResponseSeries> call;
    private Call<WrapperResponsePlayer> callStatus;
    private Call<WrapperResponseSimilarContent> callSimilarContent;
    private Call<WrapperResponseWatchlistStatus> callWatchlistStatus;
    private Call<WrapperResponseStatus> callAddWatchlist;
    private Call<WrapperResponseStatus> callDeleteWatchlist;
    private Call<WrapperResponsePlayer> callPlayer;


    /**
     * Token, view and locale go to BasePresenter, while the view is also kept typed as
     * SeriesContract.View so the series-specific callbacks can be reached.
     */
    public SeriesPresenter(String token, String idSerie, SeriesContract.View serieView, String locale) {
        super(token, serieView, locale);
        this.idSerie = idSerie;
        this.serieView = serieView;
    }

    @Override
    public void getSerieData(String idSerie) {
        // Requests the series by the id passed in, not by the id stored at construction.
        call = apiService.getSeries(idSerie);
        call.enqueue(new BaseCallback<WrapperResponseSeries>(serieView) {
            @Override
            public void onResponse(Call<WrapperResponseSeries> call, Response<WrapperResponseSeries> response) {
                // BaseCallback's shared response handling runs first, before the series-specific
                // branching below.
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseSeries mWrapperResponseSeries = response.body();
                    // Success needs two checks, the HTTP code and the status inside the body: for
                    // example HTTP 200 with a failing status yields failLoadSerie("Content " +
                    // client message, status code), while HTTP 500 yields the fixed server-busy
                    // message with code 500.
                    if (mWrapperResponseSeries.getStatus().isSuccessful())
                        successLoadSerie(mWrapperResponseSeries.getSerie());
                    else
                        failLoadSerie("Content " + mWrapperResponseSeries.getStatus().getMessageClient(), mWrapperResponseSeries.getStatus().getCode());
                } else
                    failLoadSerie("Oops… Permintaan ke server sedang tinggi.", response.code());
            }

            @Override
            public void onFailure(Call<WrapperResponseSeries> call, Throwable t) {
                // A cancelled call also lands here, so only a non-cancelled failure is logged and
                // reported through failServer; a cancelled one reaches the view not at all.
                if (call != null && !call.isCanceled()) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    failServer();
                } else if (call != null && call.isCanceled()) {
                }

            }
        });
    }

    @Override
    public void getStatusPlayer(String idSerie) {
        // Uses the same player endpoint as playSeries, but is kept in its own field so the two can
        // be cancelled separately.
        callStatus = apiService.getPlayerFilm(idSerie);
        callStatus.enqueue(new BaseCallback<WrapperResponsePlayer>(serieView) {
            @Override
            public void onResponse(Call<WrapperResponsePlayer> call, Response<WrapperResponsePlayer> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponsePlayer mWrapperResponsePlayer = response.body();
                    Log.d(TAG, "getStatusPlayerSuccess: " + mWrapperResponsePlayer.getStatus().getCode());
                    // The status code is handed to the view whether or not the body status is
                    // successful, leaving the view to decide from the code.
                    serieView.getStatusPlayerSuccess(mWrapperResponsePlayer.getStatus().getCode());
                } else
                    serieView.showViewNegatifScenario(response.message(), response.code());
            }

            @Override
            public void onFailure(Call<WrapperResponsePlayer> call, Throwable t) {
                // Network failures here are only logged; the view is not told.
                if (call != null && !call.isCanceled())
                    Log.e(TAG, "onFailure: " + t.getMessage());
                else if (call != null && call.isCanceled()) {
                }
            }
        });
    }

    @Override
    public void getSimilarSeries(String idSerie) {
        // Asks the server for at most 15 similar items.
        callSimilarContent = apiService.getSimilarContent(idSerie, 15);
        callSimilarContent.enqueue(new BaseCallback<WrapperResponseSimilarContent>(serieView) {
            @Override
            public void onResponse(Call<WrapperResponseSimilarContent> call, Response<WrapperResponseSimilarContent> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseSimilarContent mWrapperResponseSimilarContent = response.body();
                    if (mWrapperResponseSimilarContent.getStatus().isSuccessful()) {
                        // The response array is wrapped as a list and filtered with the view's
                        // context before delivery, so the view may receive fewer items than the
                        // server returned.
                        ArrayList<SimilarContent> mSimilarContentList = ContentBundleUtils.filterSimilarContent(serieView.getViewContext(), Arrays.asList(mWrapperResponseSimilarContent.getContents()));
                        serieView.getSimilarSeriesSuccess(mSimilarContentList);
                    } else {
                        // An unsuccessful body status is only logged, so the view gets no
                        // similar-content callback at all.
                        Log.d(TAG, "onResponse: " + mWrapperResponseSimilarContent.getStatus().getMessageClient());
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseSimilarContent> call, Throwable t) {
                // Unlike the series and player requests, this path defers to BaseCallback and does
                // not check for cancellation, so it logs on cancel too.
                super.onFailure(call, t);
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void getWatchlistStatus(String movieID) {
        callWatchlistStatus = apiService.getWatchlistStatus(movieID);
        callWatchlistStatus.enqueue(new BaseCallback<WrapperResponseWatchlistStatus>(serieView) {
            @Override
            public void onResponse(Call<WrapperResponseWatchlistStatus> call, Response<WrapperResponseWatchlistStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseWatchlistStatus mWrapperResponseWatchlistStatus = response.body();
                    // Only a successful status reaches the view with the registered flag; the
                    // client message is logged in both cases.
                    if (mWrapperResponseWatchlistStatus.getStatus().isSuccessful())
                        serieView.getWatchlistStatusSuccess(mWrapperResponseWatchlistStatus.getWatchlistStatus().isRegistered());
                    Log.d(TAG, "onResponse: " + mWrapperResponseWatchlistStatus.getStatus().getMessageClient());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseWatchlistStatus> call, Throwable t) {
                super.onFailure(call, t);
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void addWatchlist(String movieID) {
        // The id must be a decimal string: parseInt throws NumberFormatException for input like
        // "abc" before any request is built.
        AddWatchlistRequest addWatchlistRequest = new AddWatchlistRequest(Integer.parseInt(movieID));
        // The request object is serialised by Gson into a JSON body with an explicit UTF-8 JSON
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(addWatchlistRequest));
        callAddWatchlist = apiService.addToWatchlist(body);
        callAddWatchlist.enqueue(new BaseCallback<WrapperResponseStatus>(serieView) {
            @Override
            public void onResponse(Call<WrapperResponseStatus> call, Response<WrapperResponseStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseStatus mWrapperResponseStatus = response.body();
                    // The view gets the server's client message whatever the body status says;
                    // HTTP errors produce no callback.
                    serieView.addWatchlistResult(mWrapperResponseStatus.getStatus().getMessageClient());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseStatus> call, Throwable t) {
                super.onFailure(call, t);
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void deleteWatchlist(String movieID) {
        // Deletion passes the id string straight through, unlike addWatchlist, which parses it to
        // an int.
        callDeleteWatchlist = apiService.deleteWatchlist(movieID);
        callDeleteWatchlist.enqueue(new BaseCallback<WrapperResponseStatus>(serieView) {
            @Override
            public void onResponse(Call<WrapperResponseStatus> call, Response<WrapperResponseStatus> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseStatus mWrapperResponseStatus = response.body();
                    serieView.deleteWatchlistResult(mWrapperResponseStatus.getStatus().getMessageClient());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseStatus> call, Throwable t) {
                super.onFailure(call, t);
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }


    @Override
    public void successLoadSerie(Series mSeries) {
        // Hands the loaded series to the view so it can build the detail screen.
        serieView.createViewSerieActivity(mSeries);
    }

    @Override
    public void playSeries(String movieID) {
        callPlayer = apiService.getPlayerFilm(movieID);
        callPlayer.enqueue(new BaseCallback<WrapperResponsePlayer>(serieView) {
            @Override
            public void onResponse(Call<WrapperResponsePlayer> call, Response<WrapperResponsePlayer> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponsePlayer mWrapperResponsePlayer = response.body();
                    // For example, HTTP 200 with a failing status calls playSeriesFailed with the
                    // server's message and status code; a non-2xx reply uses the fixed server-busy
                    // message with the HTTP code.
                    if (mWrapperResponsePlayer.getStatus().isSuccessful()) {
                        serieView.playSeriesSuccess(mWrapperResponsePlayer.getPlayer());
                    } else
                        serieView.playSeriesFailed(mWrapperResponsePlayer.getStatus().getMessageClient(), mWrapperResponsePlayer.getStatus().getCode());
                } else
                    serieView.playSeriesFailed("Oops… Permintaan ke server sedang tinggi.", response.code());
            }

            @Override
            public void onFailure(Call<WrapperResponsePlayer> call, Throwable t) {
                if (call != null && !call.isCanceled()) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    failServer();
                } else if (call != null && call.isCanceled()) {
                }
            }
        });
    }

    public void failLoadSerie(String message, int code) {
        // Routes a load failure to the view's negative-scenario display with its message and code.
        serieView.showViewNegatifScenario(message, code);
    }

    public void failServer() {
        // Tells the view that the request could not reach the server.
        serieView.failServer();
    }

    @Override
    public void cancel() {
        // Each field stays null until its request has been made once, hence a null check before
        // every cancel.
        if (call != null)
            call.cancel();
        if (callStatus != null)
            callStatus.cancel();
        if (callSimilarContent != null)
            callSimilarContent.cancel();
        if (callWatchlistStatus != null)
            callWatchlistStatus.cancel();
        if (callAddWatchlist != null)
            callAddWatchlist.cancel();
        if (callDeleteWatchlist != null)
            callDeleteWatchlist.cancel();
        if (callPlayer != null)
            callPlayer.cancel();
    }


}
