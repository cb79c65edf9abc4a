/*
 * Loads a paged content list and runs the actions offered from it. These actions are deleting a
 * watchlist entry, checking content privilege, fetching a player, series or movie, and showing or
 * saving an app rating. Each request is asynchronous and hands its outcome to the view's matching
 * success or failure method. The constructor's token is passed with every network call. Content,
 * privilege and movie requests use apiService, series uses nextGenApiService and the player uses
 * nextGenApiEntitlement, all inherited from BasePresenter. Watchlist deletion uses a service built
 * in the constructor, and ratings go through a repository. cancelAllRequest cancels only the
 * latest content call.
 */
package com.talletia.iptvclient.android.idmnc.ui.seemore;

import com.talletia.iptvclient.android.idmnc.base.BasePresenter;

import id.cyvobex.network.api.request.SaveRatingRequest;
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege;
import id.cyvobex.network.api.response.WrapperResponseDetailFilm;
import id.cyvobex.network.api.response.WrapperResponseFilmCategory;
import id.cyvobex.network.api.response.WrapperResponsePlayer;
import id.cyvobex.network.api.response.WrapperResponseSeries;
import id.cyvobex.network.api.response.WrapperResponseStatus;
import id.cyvobex.network.api.service.nextgen.NextGenApiService;
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator;
import id.cyvobex.network.base.BaseCallback;
import id.cyvobex.network.repository.AppRatingRepository;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SeeMorePresenter extends BasePresenter implements SeeMoreContract.ISeeMorePresenter {

    /**
     * Holds the most recent content call; each getContent overwrites it, so cancelAllRequest
     * reaches only the last one started.
     */
    private Call<WrapperResponseFilmCategory> contentCall = null;
    private final SeeMoreContract.ISeeMoreView view;
    private final AppRatingRepository appRatingRepository;
    private final NextGenApiService watchlistService;
    private String token;
    private Call<WrapperResponseStatus> callDeleteWatchlist;

    public SeeMorePresenter(SeeMoreContract.ISeeMoreView view, String language, String token, String deviceID) {
        super(view, language);
        this.view = view;
        this.token = token;
        // The rating repository gets the token, language and device id once, so showRating and
        // saveRating take no credentials.
        appRatingRepository = new AppRatingRepository(token, language, deviceID);

        // A separate service with its own base URL is built for the watchlist, with language and
        // device id; the token is passed on each call instead.
        watchlistService = NextGenApiServiceGenerator.Companion
                .createService(
                        "https://watchlist-api.tv-portal.example/",
                        language,
                        deviceID
                );
    }

    @Override
    public void deleteWatchlist(String id) {
        // Kept in a field, but cancelAllRequest does not cancel it.
        callDeleteWatchlist = watchlistService.deleteWatchlist(token, id);
        // Each callback calls super first, so BaseCallback's handling runs before the view is
        // told.
        callDeleteWatchlist.enqueue(new BaseCallback<WrapperResponseStatus>(view) {
            @Override
            public void onResponse(Call<WrapperResponseStatus> call, Response<WrapperResponseStatus> response) {
                super.onResponse(call, response);
                // Only a 2xx reply leads to onDeleteWatchlistSuccess, and the body's status is not
                // checked; the message shown is the body's client message.
                if (response.isSuccessful()) {
                    final WrapperResponseStatus wrapperResponseStatus = response.body();
                    view.onDeleteWatchlistSuccess(wrapperResponseStatus.getStatus().getMessageClient());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseStatus> call, Throwable t) {
                super.onFailure(call, t);
                // The throwable's message is passed through as is, and Throwable.getMessage can
                // return null.
                view.onDeleteWatchlistFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getContent(String api, int pPage) {
        String apiUrl = api;

        // The page size is always 12. Without a query, "list" becomes "list?length=12&page=3" for
        // page 3; with a query but no length, "list?cat=5" becomes "list?cat=5&length=12&page=3".
        // If "length" appears but not as length= followed by digits, nothing is replaced and no
        // page is added.
        if (apiUrl.contains("?")) {
            if (apiUrl.contains("length")) {
                // A length value of 1 to 12 digits is replaced with 12 and the page is added.
                apiUrl = apiUrl.replaceAll("length=\\d{1,12}", "length=" + 12 + "&page=" + pPage);
            } else {
                apiUrl += "&length=" + 12 + "&page=" + pPage;
            }
        } else {
            apiUrl += "?" + "length=" + 12 + "&page=" + pPage;
        }

        // Only this exact infos parameter with its trailing & is removed. For example,
        // "x?infos=id,title,image_url,badge,type,bundle&length=12&page=1" becomes
        // "x?length=12&page=1". Any other infos value stays in the URL.
        if (apiUrl.contains("infos")) {
            apiUrl =  apiUrl.replaceAll("infos=id,title,image_url,badge,type,bundle&", "");
        }

        // The fully built URL, with its query, is passed to the service as one argument.
        contentCall = apiService.getHomepageContent(token, apiUrl);
        contentCall.enqueue(new BaseCallback<WrapperResponseFilmCategory>(view) {
            @Override
            public void onResponse(Call<WrapperResponseFilmCategory> call, Response<WrapperResponseFilmCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    final WrapperResponseFilmCategory wrapperResponse = response.body();
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        if (view != null) {
                            // The total page count from the pagination meta is passed along with
                            // the categories of this page.
                            int totalPage = wrapperResponse.getMeta().getPagination().getTotalPage();
                            view.onContentLoadSuccess(wrapperResponse.getFilmCategories(), totalPage);
                        }
                    } else {
                        if (view != null) {
                            // When the body's status fails, the view gets the application status
                            // code, not the HTTP code.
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
                // A transport failure goes to failSync rather than onContentLoadFailed, and
                // super.onFailure is not called here.
                if (view != null) {
                    view.failSync();
                }
            }
        });
    }

    @Override
    public void checkPrivilege(String memberId, final String contentId) {
        // This BaseCallback is built without the view. A reply with no parsed body, such as most
        // non-2xx replies, makes no view call. contentId is final so the callback can return it in
        // onPrivilegeAllow.
        apiService.checkContentPrivilage(token, memberId, contentId).enqueue(new BaseCallback<WrapperResponseCheckContentPrivilege>() {
            @Override
            public void onResponse(Call<WrapperResponseCheckContentPrivilege> call, Response<WrapperResponseCheckContentPrivilege> response) {
                super.onResponse(call, response);
                WrapperResponseCheckContentPrivilege body = response.body();
                if (body != null) {
                    if (body.getStatus().isSuccessful()) {
                        view.onPrivilegeAllow(contentId);
                    } else {
                        view.onPrivilegeDenied(body.getStatus().getMessageClient(), String.valueOf(body.getStatus().getCode()));
                    }
                }
            }
        });
    }

    @Override
    public void getPlayer(String id) {
        nextGenApiEntitlement.getPlayerSeries(token, id, "1").enqueue(new BaseCallback<WrapperResponsePlayer>() {
            @Override
            public void onResponse(Call<WrapperResponsePlayer> call, Response<WrapperResponsePlayer> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    final WrapperResponsePlayer wrapperResponsePlayer = response.body();
                    // Player success depends on the body's status, as in the other calls.
                    if (wrapperResponsePlayer.getStatus().isSuccessful()) {
                        view.onGetPlayerSuccess(wrapperResponsePlayer.getPlayer());
                    } else {
                        view.onGetPlayerFailed(wrapperResponsePlayer.getStatus().getMessageClient(), wrapperResponsePlayer.getStatus().getCode());
                    }
                } else {
                    try {
                        // On a non-2xx reply the error body is read as JSON with "message" and
                        // "code" fields. If the body cannot be read or parsed, or the code is not
                        // numeric, the view gets an empty message with the HTTP code.
                        String errorBody = response.errorBody().string();
                        JSONObject objFailed = new JSONObject(errorBody.trim());
                        view.onGetPlayerFailed(objFailed.getString("message"), Integer.parseInt(objFailed.getString("code")));
                    } catch (JSONException | IOException | NumberFormatException e) {
                        e.printStackTrace();
                        view.onGetPlayerFailed("", response.code());
                    }
                }
            }
        });
    }

    @Override
    public void getSeries(String id) {
        nextGenApiService.getSeries(token, id).enqueue(new BaseCallback<WrapperResponseSeries>() {
            @Override
            public void onResponse(Call<WrapperResponseSeries> call, Response<WrapperResponseSeries> response) {
                super.onResponse(call, response);

                // The body is checked for null before its status is read. A non-2xx reply or an
                // empty body gives the view an empty message and the HTTP code as a string.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().isSuccessful()) {
                        view.onGetSeriesSuccess(response.body().getSerie());
                    } else {
                        view.onGetSeriesFailed(response.body().getStatus().getMessageClient(), String.valueOf(response.body().getStatus().getCode()));
                    }
                } else {
                    view.onGetSeriesFailed("", String.valueOf(response.code()));
                }
            }
        });
    }

    @Override
    public void getMovie(String id) {
        apiService.getDetailFilm(token, id).enqueue(new BaseCallback<WrapperResponseDetailFilm>() {
            @Override
            public void onResponse(Call<WrapperResponseDetailFilm> call, Response<WrapperResponseDetailFilm> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    final WrapperResponseDetailFilm wrapperResponseDetail = response.body();
                    // A 2xx reply with no body makes no view call.
                    if (wrapperResponseDetail != null) {
                        if (wrapperResponseDetail.getStatus().isSuccessful()) {
                            view.onGetMovieSuccess(wrapperResponseDetail.getFilm());
                        } else {
                            // The failure message is the body's client message with "Content " in
                            // front, and the code is passed as a string.
                            view.onGetMovieFailed("Content " + wrapperResponseDetail.getStatus().getMessageClient(),
                                    String.valueOf(wrapperResponseDetail.getStatus().getCode()));
                        }
                    }
                } else {
                    view.onGetMovieFailed("", String.valueOf(response.code()));
                }
            }

        });
    }

    @Override
    public void cancelAllRequest() {
        // contentCall is null until getContent has run once.
        if (contentCall != null) {
            contentCall.cancel();
        }
    }

    @Override
    public void getShowRatingStatus() {
        // The repository calls back with the data, a return code and a success flag. The callback
        // type returns a value, so the lambda ends with return null.
        appRatingRepository.showRating((data, retCode, success) -> {
            if (success) {
                view.onGetShowRatingSuccess(data);
            } else {
                // On failure the view gets the repository's code and an empty message.
                view.onGetShowRatingFailed(retCode, "");
            }

            return null;
        });
    }

    @Override
    public void saveRating(int ratingScore, String message) {
        // The score and message are wrapped in one request object, and the result reaches the view
        // the same way as in showRating.
        SaveRatingRequest request = new SaveRatingRequest(ratingScore, message);

        appRatingRepository.saveRating(request, (data, retCode, success) -> {
            if (success) {
                view.onSaveRatingSuccess(data);
            } else {
                view.onSaveRatingFailed(retCode, "");
            }
            return null;
        });
    }
}
