/*
 * Defines the two-way contract for the series detail screen. A presenter turns each request for
 * series data, view counts, playback position, watchlist changes, ratings or episode pages into a
 * call to the paired success or failure method on View.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries;

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth;

import id.cyvobex.network.api.response.ResponseSaveRating;
import id.cyvobex.network.api.response.ResponseShowRating;
import id.cyvobex.network.base.BaseViewInterface;
import id.cyvobex.network.models.legacy.Episode;
import id.cyvobex.network.models.legacy.contentdetail.Series;

import java.util.List;

public interface SeriesContract {
    /**
     * Callbacks the presenter calls with results. Most requests have a success and a failure
     * method, but watchlist add and delete each report only a message string.
     */
    interface View extends BaseViewInterface {
        void getViewCountsSuccess(String viewCount);

        void getViewCountsFailed();

        void getNextSeriesSuccess(String nextSeriesId);

        void getNextSeriesFailed();

        void getLastPositionSuccess(long position);

        void getLastPositionFailed();

        void getSeriesSuccess(Series series);

        void getSeriesFailed(String message, int code);

        void getWatchlistStatusSuccess(boolean isInWatchlist);

        void failServer();

        void addWatchlistResult(String message);

        void deleteWatchlistResult(String message);

        void onGetShowRatingSuccess(ResponseShowRating response);

        void onGetShowRatingFailed(int code, String message);

        void onSaveRatingSuccess(ResponseSaveRating response);

        void onSaveRatingFailed(int code, String message);

        void onGetEpisodesSuccess(List<Episode> data);

        void onGetEpisodesFailed();
    }

    /**
     * Requests from the screen. getEpisodes takes season and page as ints, unlike the season
     * screen's variant, which takes Strings.
     */
    interface Presenter extends IPresenterAuth {
        void getViewCounts(String contentCoreId);

        void getLastPosition(String seriesId);

        void getSeriesData(String seriesId);

        void addWatchlist(String id);

        void deleteWatchlist(String id);

        void getWatchlistStatus(String id);

        void getNextSeriesId(String id);

        void getShowRatingStatus();

        void saveRating(int rating, String contentId);

        void getEpisodes(String contentCoreId, int seasonId, int page);
    }
}
