/*
 * Implements the season screen's presenter by sending network requests and turning each outcome
 * into one View callback. Player and episode requests use API clients inherited from
 * BasePresenter, and listing ads use contentToolsApi. Download actions go through a
 * DownloadRepository built once in the constructor. Every request is asynchronous, so the View is
 * called back later from the callback. Values such as the episode and position are captured by the
 * callbacks and handed back unchanged.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason;

import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited;

import id.cyvobex.network.api.request.DeleteDownloadRequest;
import id.cyvobex.network.api.request.DownloadRequest;
import id.cyvobex.network.api.response.WrapperResponsePlayer;
import id.cyvobex.network.base.BaseCallback;
import id.cyvobex.network.models.legacy.Episode;
import id.cyvobex.network.models.legacy.player.Player;
import id.cyvobex.network.models.nextgen.base.BaseResponse;
import id.cyvobex.network.models.nextgen.base.holder.NoMeta;
import id.cyvobex.network.models.nextgen.limitedviewing.LimitedViewing;
import id.cyvobex.network.models.nextgen.listingads.ListingAds;
import id.cyvobex.network.repository.DownloadRepository;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesSeasonPresenter extends BasePresenter implements SeriesSeasonContract.Presenter {

    private final SeriesSeasonContract.View view;
    /**
     * Created with the constructor's token, language and device ID. deviceID is also sent with
     * every repository call below.
     */
    private final DownloadRepository downloadRepository;
    private final String lang;
    /**
     * Session token used by getPlayerSeries and getEpisodes. deleteDownloads and startDownload
     * take their own token argument instead.
     */
    private final String token;
    private final String deviceID;

    public SeriesSeasonPresenter(String token, SeriesSeasonContract.View view, String lang, String deviceID) {
        super(view, lang);
        this.view = view;
        this.lang = lang;
        this.token = token;
        this.deviceID = deviceID;

        downloadRepository = new DownloadRepository(token, lang, deviceID);
    }

    @Override
    public void getPlayerSeries(String entitlementId, boolean forDownload, Episode episode, int currentPos) {
        // Fetches player data for an entitlement through the film player endpoint. Every kind of
        // failure ends in getPlayerFailed with the caller's currentPos.
        nextGenApiEntitlement.getPlayerFilm(token, entitlementId).enqueue(new BaseCallback<WrapperResponsePlayer>(view) {
            @Override
            public void onResponse(Call<WrapperResponsePlayer> call, Response<WrapperResponsePlayer> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponsePlayer wrapperResponsePlayer = response.body();
                    // A 2xx response can still carry an unsuccessful status in its body. In that
                    // case the status's client message and code are passed on.
                    if (wrapperResponsePlayer.getStatus().isSuccessful()) {
                        view.getPlayerSuccess(wrapperResponsePlayer.getPlayer(), forDownload, episode, currentPos);
                    } else {
                        view.getPlayerFailed(wrapperResponsePlayer.getStatus().getMessageClient(), wrapperResponsePlayer.getStatus().getCode(), currentPos);
                    }
                } else {
                    try {
                        // A non-2xx body is read as JSON. The message comes from the
                        // limited-viewing description and the code from the JSON "code" field, so
                        // a body with code "403" yields 403.
                        String jsonError = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(jsonError.trim());
                        LimitedViewing limitedViewing = PlayerUtilsLimited.INSTANCE.convertJsonObjectToLimitedViewing(jsonObject);
                        view.getPlayerFailed(limitedViewing.getMessage().getDescMessage(), Integer.parseInt(jsonObject.getString("code")), currentPos);
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        view.getPlayerFailed(response.message(), response.code(), currentPos);
                    }
                }
            }

            @Override
            public void onFailure(Call<WrapperResponsePlayer> call, Throwable t) {
                super.onFailure(call, t);
                // Transport failures have no HTTP status, so 0 is used as the code.
                view.getPlayerFailed(t.getMessage(), 0, currentPos);
            }
        });
    }

    @Override
    public void deleteDownloads(String token, DeleteDownloadRequest requestBody, String method, String entitlementId) {
        // The token argument is sent, not the field. On success the view gets entitlementId as its
        // second argument, while method goes only to the repository.
        downloadRepository.deleteDownloads(token, deviceID, requestBody, method, (response, code, success, message) -> {
            if (success) {
                view.onDeleteDownloadSuccess(response, entitlementId);
            } else {
                view.onDeleteDownloadFailed(message, code);
            }
            // The callback type expects a return value, so null is returned here and in the other
            // repository callbacks.
            return null;
        });
    }

    @Override
    public void startDownload(String token, DownloadRequest requestBody, String entitlementId, String seriesContentCoreId, Player player, Episode episode, int currentPos) {
        // The lambda takes message before success, the reverse of the other repository callbacks.
        // The boolean test on success fixes that order.
        downloadRepository.startDownload(token, deviceID, requestBody, seriesContentCoreId, entitlementId, (response, code, message, success) -> {
            if (success) {
                view.onStartDownloadSuccess(response, player, episode, currentPos);
            } else {
                view.onStartDownloadFailed(code, message);
            }
            return null;
        });
    }

    @Override
    public void checkUser(String encrypt3DES, String eDigitalID, Player player, Episode episode, int position) {
        downloadRepository.checkUser(encrypt3DES, deviceID, eDigitalID, (response, code, success, message) -> {
            if (success) {
                view.onCheckUserSuccess(response, player, episode, position);
            } else {
                view.onCheckUserFailed(message, code);
            }
            return null;
        });
    }

    @Override
    public void checkDownloadPlayable(String encrypt3DES, String eDigitalID, String seriesContentCoreId) {
        downloadRepository.getPlayable(encrypt3DES, deviceID, eDigitalID, seriesContentCoreId, (response, code, success, message) -> {
            if (success) {
                view.onContentPlayable(response);
            } else {
                view.onContentNotPlayable(message, code);
            }
            return null;
        });
    }

    @Override
    public void getListingAds(String encrypt3DES) {
        // Uses a plain Callback, not BaseCallback, so unlike getPlayerSeries no base callback
        // hooks run. Any non-2xx response or network failure reports onGetListingAdsFailed without
        // detail.
        contentToolsApi.getListingAds(encrypt3DES).enqueue(new Callback<ListingAds>() {
            @Override
            public void onResponse(Call<ListingAds> call, Response<ListingAds> response) {
                if (response.isSuccessful()) {
                    view.onGetListingAdsSuccess(response.body());
                } else {
                    view.onGetListingAdsFailed();
                }
            }

            @Override
            public void onFailure(Call<ListingAds> call, Throwable t) {
                view.onGetListingAdsFailed();
            }
        });
    }

    @Override
    public void getEpisodes(String episodeContentCoreId, String seasonId, String currentPage) {
        nextGenApiService.getEpisodes(token, episodeContentCoreId, seasonId, currentPage).enqueue(new Callback<BaseResponse<List<Episode>, NoMeta>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Episode>, NoMeta>> call, Response<BaseResponse<List<Episode>, NoMeta>> response) {
                // An empty episode list is reported as a failure, just like an HTTP error or a
                // null body, so the view cannot tell these cases apart.
                if (response.isSuccessful() && response.body() != null && !response.body().getData().isEmpty()) {
                    view.onGetEpisodesSuccess(response.body().getData());
                } else {
                    view.onGetEpisodesFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Episode>, NoMeta>> call, Throwable t) {
                view.onGetEpisodesFailed();
            }
        });
    }
}
