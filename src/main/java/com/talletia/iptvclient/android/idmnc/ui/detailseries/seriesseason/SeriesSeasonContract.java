/*
 * Defines the contract for a season's episode list. Its presenter fetches player data, episode
 * pages and listing ads, checks users, starts and deletes downloads, and checks whether a download
 * can be played. It reports each outcome to the View. Several calls pass the Player, Episode and
 * list position through unchanged, so the view can finish the action on the row that started it.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

import id.cyvobex.network.api.request.DeleteDownloadRequest;
import id.cyvobex.network.api.request.DownloadRequest;
import id.cyvobex.network.api.response.ResponseCheckUser;
import id.cyvobex.network.api.response.ResponseDownloadDelete;
import id.cyvobex.network.api.response.ResponseDownloadPlayable;
import id.cyvobex.network.api.response.ResponseStartDownload;
import id.cyvobex.network.base.BaseViewInterface;
import id.cyvobex.network.base.IViewAuth;
import id.cyvobex.network.models.legacy.Episode;
import id.cyvobex.network.models.legacy.player.Player;
import id.cyvobex.network.models.nextgen.listingads.ListingAds;

import java.util.List;

public interface SeriesSeasonContract {
    /**
     * Besides BaseViewInterface it extends IViewAuth. Failure callbacks differ in argument order:
     * some take message then code, others code then message.
     */
    interface View extends BaseViewInterface, IViewAuth {
        void onGetListingAdsSuccess(ListingAds response);

        void onGetListingAdsFailed();

        /**
         * forDownload, episode and currentPos are echoed back from getPlayerSeries. They tell the
         * view whether the player was fetched for playback or for download, and for which row.
         */
        void getPlayerSuccess(Player response, boolean forDownload, Episode episode, int currentPos);

        void getPlayerFailed(String message, int status, int currentPos);

        void onDeleteDownloadSuccess(ResponseDownloadDelete response, String method);

        void onDeleteDownloadFailed(String message, int code);

        void onStartDownloadSuccess(ResponseStartDownload response, Player player, Episode episode, int currentPos);

        void onStartDownloadFailed(int code, String message);

        void onCheckUserSuccess(ResponseCheckUser response, Player player, Episode episode, int currentPos);

        void onCheckUserFailed(String message, int code);

        void onContentPlayable(ResponseDownloadPlayable response);

        void onContentNotPlayable(String message, int code);

        void onGetEpisodesSuccess(List<Episode> data);

        void onGetEpisodesFailed();
    }

    interface Presenter extends IPresenterAuth {
        void getPlayerSeries(String entitlementId, boolean forDownload, Episode episode, int currentPos);

        void deleteDownloads(String token, DeleteDownloadRequest requestBody, String method, String entitlementId);

        void startDownload(String token, DownloadRequest requestBody, String entitlementId, String seriesContentCoreId, Player player, Episode episode, int currentPos);

        void checkUser(String encrypt3DES, String eDigitalID, Player player, Episode episode, int position);

        void checkDownloadPlayable(String encrypt3DES, String eDigitalID, String seriesContentCoreId);

        void getListingAds(String encrypt3DES);

        /**
         * All three arguments are Strings here and are forwarded as they are to the episodes API.
         */
        void getEpisodes(String episodeContentCoreId, String seasonId, String currentPage);
    }
}
