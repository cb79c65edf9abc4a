/*
 * Callbacks through which a presenter hands home-screen results to its view, plus access to a
 * Context. HomePresenter calls the banner, homepage, row, channel, failSync and
 * onCallRequestFinished methods. The failure methods it calls receive either a server status code
 * or an HTTP code.
 */
package com.talletia.iptvclient.android.idmnc.mvp.home;

import android.content.Context;

import com.talletia.iptvclient.android.idmnc.base.BaseViewInterface;
import com.talletia.iptvclient.android.idmnc.models.Banner;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.FilmCategory;
import com.talletia.iptvclient.android.idmnc.models.FreeFilm;
import com.talletia.iptvclient.android.idmnc.models.Homepage;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.Recommendation;
import com.talletia.iptvclient.android.idmnc.models.SeriesContent;
import com.talletia.iptvclient.android.idmnc.models.Theme;

import java.util.HashMap;
import java.util.List;

public interface IHomeView extends BaseViewInterface {
    /**
     * HomePresenter calls this when a request fails in transport rather than with an error
     * response.
     */
    void failSync();

    void onBannerLoadSuccess(Banner[] banners);

    void onBannerLoadFailed(int code);

    /**
     * Receives the rows left after empty or refused rows are dropped, together with each row's
     * filtered posters keyed by row.
     */
    void onHomepageLoadSuccess(List<Homepage> homepage, HashMap<Homepage, List<Poster>> homepageContent);

    void onHomepageLoadSuccess(Homepage[] homepages);

    void onHomepageLoadFailed(int code);

    void onHomepageContentLoadSuccess(FilmCategory[] filmCategories, int position);

    void onHomepageContentLoadFailed(int code, int position);

    void onRecommendationLoadSuccess(Recommendation[] recommendations);

    void onRecommendationLoadFailed(int code);

    void onPlaylistLoadSuccess(Theme[] themes);

    void onPlaylistLoadFailed(int code);

    void onFreeFilmLoadSuccess(FreeFilm[] freeFilms);

    void onFreeFilmLoadFailed(int code);

    void onSeriesLoadSuccess(SeriesContent[] seriesContents);

    void onSeriesLoadFailed(int code);

    void onChannelClicked(Channel channel);

    void onChannelFailed(int code);

    /**
     * HomePresenter calls this when neither its banner track nor its homepage track is still
     * running.
     */
    void onCallRequestFinished();

    Context getFragContext();
}
