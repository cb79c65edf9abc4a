/*
 * Runs the player screen's network work: it resolves stream data for films and series, reads and
 * writes watch progress, and keeps the session token current, reporting outcomes back through the
 * PlayerContract.View it was built with. Every request is queued with Retrofit enqueue, so results
 * arrive in callbacks rather than as return values. Each call reads the token from the shared
 * AuthSession. The legacy apiService is also rebuilt whenever refreshToken or getTokenVisitor
 * stores a new token, which is why it is the only non-final client field.
 */
package com.talletia.iptvclient.android.idmnc.ui.player;

import com.talletia.iptvclient.android.idmnc.download.DownloadUtil;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import id.cyvobex.network.api.request.ContinousWatchRequest;
import id.cyvobex.network.api.response.ResponseCheckLastwatch;
import id.cyvobex.network.api.response.WrapperResponsePlayer;
import id.cyvobex.network.api.response.WrapperResponseRefreshToken;
import id.cyvobex.network.api.response.WrapperResponseStatus;
import id.cyvobex.network.api.service.legacy.ApiService;
import id.cyvobex.network.api.service.legacy.ApiServiceGenerator;
import id.cyvobex.network.api.service.nextgen.NextGenApiService;
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator;
import id.cyvobex.network.base.BaseCallback;
import id.cyvobex.network.models.legacy.Msisdn;
import id.cyvobex.network.models.legacy.ProgressPlay;
import id.cyvobex.network.models.legacy.player.Player;
import id.cyvobex.network.models.nextgen.base.BaseResponse;
import id.cyvobex.network.models.nextgen.base.holder.NoMeta;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerPresenter implements PlayerContract.Presenter {
    private final PlayerContract.View view;
    private final NextGenApiService nextGenApiService;
    /**
     * Second next-gen client, used only for the film and series player lookups; nextGenApiService
     * handles progress, last-watch and token refresh.
     */
    private final NextGenApiService nextGenEntitlement;
    private final AuthSession authSession;
    private final String uid;
    private final String lang;
    /**
     * Reassigned inside the refreshToken and getTokenVisitor callbacks once a new token is saved;
     * every other method reads the current instance at call time.
     */
    private ApiService apiService;
    /**
     * Holds the most recent visitor-token request; each getTokenVisitor call overwrites it.
     */
    private Call<WrapperResponseRefreshToken> visitorToken;

    public PlayerPresenter(PlayerContract.View view, String uid, String lang) {
        this.view = view;
        this.uid = uid;
        this.lang = lang;
        // AuthSession is built first because every client below needs its device id, and the
        // legacy client also needs its current token.
        this.authSession = new AuthSession(view.getViewContext());
        this.apiService = ApiServiceGenerator.createService(ApiService.class, authSession.getToken(), lang,
                authSession.getDeviceId());
        // The two next-gen clients differ only in base URL; neither is given a token here, since
        // each of their requests passes authSession.getToken() explicitly.
        this.nextGenApiService = NextGenApiServiceGenerator.Companion.createService(
                "https://watchlist-api.vod.example/", lang, authSession.getDeviceId());
        this.nextGenEntitlement = NextGenApiServiceGenerator.Companion.createService(
                "https://entitlement.vod.example/", lang, authSession.getDeviceId());
    }

    @Override
    public void getProgressTime(String contentId) {
        apiService.getProgressTime(authSession.getToken(), contentId, uid).enqueue(new BaseCallback<ProgressPlay>(view) {
            @Override
            public void onResponse(Call<ProgressPlay> call, Response<ProgressPlay> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    response.body().getStatus().isSuccessful();
                }
            }

            @Override
            public void onFailure(Call<ProgressPlay> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    @Override
    public void sendProgressTime(int contentId, long duration) {
        // The long duration is narrowed to int and the content id sent as text, so contentId 42
        // with duration 90500 becomes ("42", 90500, uid); durations outside the int range do not
        // keep their value. The reply is not passed to the view, and network failures are dropped.
        nextGenApiService.saveProgressTime(authSession.getToken(), new ContinousWatchRequest(String.valueOf(contentId), (int) duration, uid))
                .enqueue(new Callback<WrapperResponseStatus>() {
                    @Override
                    public void onResponse(Call<WrapperResponseStatus> call, Response<WrapperResponseStatus> response) {
                        if (response.isSuccessful()) {
                            WrapperResponseStatus status = response.body();
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperResponseStatus> call, Throwable t) {
                    }
                });
    }

    @Override
    public void getPlayer(String contentCoreId) {
        // Asks the entitlement service for a film's stream data; each onResponse path below ends
        // in exactly one view call, while network failures go to BaseCallback.onFailure.
        nextGenEntitlement.getPlayerFilm(authSession.getToken(), contentCoreId)
                .enqueue(new BaseCallback<WrapperResponsePlayer>(view) {
                    @Override
                    public void onResponse(Call<WrapperResponsePlayer> call, Response<WrapperResponsePlayer> response) {
                        // The base callback sees the response first, before any branch below
                        // reports to the view.
                        super.onResponse(call, response);
                        if (response.isSuccessful() & response.body() != null) {
                            WrapperResponsePlayer playerResponse = response.body();
                            Player player = playerResponse.getPlayer();
                            // An HTTP success can still carry a failed API status; in that case
                            // the status message and code are forwarded as they are.
                            if (playerResponse.getStatus().isSuccessful()) {
                                if (player != null) {
                                    PlayerPresenter.this.view.onPlayerSuccess(player);
                                } else {
                                    // A successful status without a player object is reported as a
                                    // failure with an empty message and code 200.
                                    PlayerPresenter.this.view.onPlayerFailed("", 200);
                                }
                            } else {
                                PlayerPresenter.this.view.onPlayerFailed(playerResponse.getStatus().getMessageClient(),
                                        playerResponse.getStatus().getCode());
                            }
                        } else {
                            try {
                                // For non-2xx replies the error body is read as JSON with message
                                // and code fields, so {"message":"Forbidden","code":"403"} yields
                                // onPlayerFailed("Forbidden", 403).
                                String response2 = response.errorBody() != null ? response.errorBody().string() : "";
                                JSONObject obj = new JSONObject(response2.trim());
                                // If "code" is not numeric, the catch below reports the HTTP code.
                                PlayerPresenter.this.view.onPlayerFailed(obj.getString("message") , Integer.parseInt(obj.getString("code")));
                            } catch (JSONException | IOException | NumberFormatException e) {
                                e.printStackTrace();
                                // An unreadable, empty or missing body, a non-JSON body, or one
                                // without a message key falls back to an empty message with the
                                // HTTP status; a 500 with an HTML body gives onPlayerFailed("",
                                // 500).
                                PlayerPresenter.this.view.onPlayerFailed("", response.code());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperResponsePlayer> call, Throwable t) {
                        super.onFailure(call, t);

                    }
                });
    }

    @Override
    public void getPlayerSeries(String contentCoreId) {
        // The episode parameter is fixed at "1" whatever series id is passed.
        String episode = "1";
        // Handling of the reply matches getPlayer step for step, including the JSON error-body
        // parse and the HTTP-code fallback.
        nextGenEntitlement.getPlayerSeries(authSession.getToken(), contentCoreId, episode)
                .enqueue(new BaseCallback<WrapperResponsePlayer>(view) {
                    @Override
                    public void onResponse(Call<WrapperResponsePlayer> call, Response<WrapperResponsePlayer> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful() && response.body() != null) {
                            WrapperResponsePlayer playerResponse = response.body();
                            Player player = playerResponse.getPlayer();
                            if (playerResponse.getStatus().isSuccessful()) {
                                if (player != null) {
                                    PlayerPresenter.this.view.onPlayerSuccess(player);
                                } else {
                                    PlayerPresenter.this.view.onPlayerFailed("", 200);
                                }
                            } else {
                                PlayerPresenter.this.view.onPlayerFailed(playerResponse.getStatus().getMessageClient(),
                                        playerResponse.getStatus().getCode());
                            }
                        } else {
                            try {
                                String response2 = response.errorBody() != null ? response.errorBody().string() : "";
                                JSONObject obj = new JSONObject(response2.trim());
                                PlayerPresenter.this.view.onPlayerFailed(obj.getString("message") , Integer.parseInt(obj.getString("code")));
                            } catch (JSONException | IOException | NumberFormatException e) {
                                e.printStackTrace();
                                PlayerPresenter.this.view.onPlayerFailed("", response.code());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WrapperResponsePlayer> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    @Override
    public void refreshToken() {
        // Users who are not logged in skip the request entirely, so the view gets no callback in
        // that case.
        if (!authSession.isLoggedIn()) return;
        nextGenApiService.getRefreshedToken(authSession.getToken(), authSession.getDeviceId(),
                DownloadUtil.getDeviceName(), "").enqueue(new Callback<WrapperResponseRefreshToken>() {
            @Override
            public void onResponse(Call<WrapperResponseRefreshToken> call, Response<WrapperResponseRefreshToken> response) {
                if (response.isSuccessful()) {
                    WrapperResponseRefreshToken body = response.body();
                    if (body != null) {
                        // Only a failed API status forces logout; HTTP errors, a null body and
                        // network failures are ignored and leave the current token in place.
                        if (body.getStatus().isSuccessful()) {
                            // set api with new token
                            Msisdn msisdn = body.getMsisdn();
                            if (msisdn != null) {
                                // A null or empty token counts as no refresh: nothing is saved and
                                // the view is not told.
                                if (msisdn.getToken() != null && !msisdn.getToken().equals("")) {
                                    // The token is persisted before apiService is rebuilt with it,
                                    // so AuthSession and the legacy client hold the same token by
                                    // the time the view is notified.
                                    authSession.saveToken(msisdn.getToken(), true);
                                    apiService = ApiServiceGenerator.createService(ApiService.class, msisdn.getToken(),
                                            lang, authSession.getDeviceId());
                                    view.onRefreshTokenSuccess();
                                }
                            }
                        } else {
                            view.userLogout();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseRefreshToken> call, Throwable t) { }
        });
    }

    public void getTokenVisitor() {
        // The current stored token, which may belong to a logged-in user, is sent to obtain a
        // visitor token.
        visitorToken = apiService.getTokenVisitor(authSession.getToken());
        visitorToken.enqueue(new Callback<WrapperResponseRefreshToken>() {
            @Override
            public void onResponse(Call<WrapperResponseRefreshToken> call, Response<WrapperResponseRefreshToken> response) {
                if (response.isSuccessful()) {
                    WrapperResponseRefreshToken body = response.body();
                    // On a successful status the stored session is switched to visitor mode and
                    // the legacy client is rebuilt with the visitor token before the view is told;
                    // any other outcome changes nothing and reports nothing.
                    if (body.getStatus().isSuccessful()) {
                        authSession.signOut(); //remove cached login user
                        authSession.saveVisitorUser(true); //save visitor flag
                        authSession.saveVisitorToken(body.getMsisdn().getToken()); //save visitor token
                        apiService = ApiServiceGenerator.createService(ApiService.class, body.getMsisdn().getToken(),
                                lang, authSession.getDeviceId());
                        view.onRefreshTokenSuccess();
                    }

                }
            }

            @Override
            public void onFailure(Call<WrapperResponseRefreshToken> call, Throwable t) {

            }
        });
    }

    @Override
    public void getLastPosition(String id) {
        // Asks the next-gen service for the last watched position of one content id.
        Call<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>> lastposition = nextGenApiService.checkLastWatch(authSession.getToken(),id);
        lastposition.enqueue(new Callback<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>> call, Response<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>> response) {
                if (response.isSuccessful() && response.body() != null){
                    // getSuccess is a flag inside the body, checked separately from the HTTP
                    // status.
                    if (response.body().getSuccess()){
                        if(response.body().getData()!=null && !response.body().getData().isEmpty()){
                            // Only the first entry counts: data [{lastDuration: 120000},
                            // {lastDuration: 5000}] reports 120000. Every other outcome, including
                            // an empty or null list and a network failure, calls
                            // getLastPositionFailed once.
                            view.getLastPositionSuccess(response.body().getData().get(0).getLastDuration());
                        }else {
                            view.getLastPositionFailed();
                        }
                    }else{
                        view.getLastPositionFailed();
                    }
                }else {
                    view.getLastPositionFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ResponseCheckLastwatch>, NoMeta>> call, Throwable t) {
                view.getLastPositionFailed();
            }
        });
    }
}
