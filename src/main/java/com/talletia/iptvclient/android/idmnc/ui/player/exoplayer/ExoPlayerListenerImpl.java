/*
 * Forwards player stop and error events to two optional analytics sinks after the base
 * AnalyticsPlayerListener has handled them. A sink that is null is skipped. Pause, load,
 * buffering, ad, next and previous events only defer to the base class.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl;

import id.brisaza.exoplayer.helper.analytics.mncanalytics.AnalyticsPlayerListener;
import id.brisaza.exoplayer.model.PlayerConfig;
import id.cyvobex.network.models.legacy.ContentType;

public class ExoPlayerListenerImpl extends AnalyticsPlayerListener {
    private final AnalyticsManagerV2 analytics;
    private final NowAnalyticsImpl nowAnalytics;

    /**
     * Both arguments may be null; every use below is guarded.
     */
    public ExoPlayerListenerImpl(AnalyticsManagerV2 analytics, NowAnalyticsImpl nowAnalytics) {
        this.analytics = analytics;
        this.nowAnalytics = nowAnalytics;
    }

    @Override
    public void onPause(PlayerConfig playerConfig, long position) {
        // Pauses are not reported to either sink; only the base class sees them.
        super.onPause(playerConfig, position);
    }

    @Override
    public void onStop(PlayerConfig playerConfig, boolean isComplete, long duration, long position) {
        super.onStop(playerConfig, isComplete, duration, position);

        // A content type without a case below keeps this empty category, which is still passed to
        // both sinks.
        String category = "";
        switch (playerConfig.getPlayerContentType()) {
            case VOD_MOVIE:
                category = ContentType.Movies.toString();
                break;
            case VOD_SERIES:
                category = ContentType.Series.toString();
                break;
            case CLIPS:
                category = ContentType.Clips.toString();
                break;
            // Live channels also log a watch-channel event with the stop position, in addition to
            // the finish or close event sent below.
            case CHANNEL_LIVE:
                category = ContentType.Channel.toString();
                // send analytics channel live viewer
                if (analytics != null)
                    analytics.logEventWatchChannel(playerConfig.getTitle(), position);
                break;
            case CATCHUP:
                category = ContentType.Catchup.toString();
                break;
        }

        // now tv analytics, for send every video finish/stop
        if (nowAnalytics != null) {
            // The position is sent as text: a VOD_SERIES stop at 4500 with isComplete false sends
            // (title, url, the Series content type's string, "4500", false) and then logs a
            // content-close event.
            nowAnalytics.trackPlaying(playerConfig.getTitle(), playerConfig.getUrlContent(), category, String.valueOf(position), isComplete);
        }

        if (analytics != null) {
            // send analytics completed watch
            if (isComplete) {
                analytics.logEventWatchContentFinish(playerConfig.getTitle(), category, position);
            } else {
                analytics.logEventWatchContentClose(playerConfig.getTitle(), category, position);
            }
        }

    }

    @Override
    public void onLoad(Context context, PlayerConfig playerConfig, boolean isLogin, String userType, String subscriptionId) {
        super.onLoad(context, playerConfig, isLogin, userType, subscriptionId);
    }

    @Override
    public void onError(PlayerConfig playerConfig, String errorMsg) {
        super.onError(playerConfig, errorMsg);
        // send analytics error
        if (analytics != null)
            analytics.logEventErrorPlaying(errorMsg, playerConfig.getUrlContent(), errorMsg);

        // send analytics now tv
        if (nowAnalytics != null) {
            nowAnalytics.trackError(playerConfig.getUrlContent(), errorMsg);
        }
    }

    @Override
    public void onBufferStatusChanged(PlayerConfig playerConfig, boolean isBuffering, long position) {
        // Buffering changes reach only the base listener; neither sink is told here.
        super.onBufferStatusChanged(playerConfig, isBuffering, position);
    }

    @Override
    public void onAdsPlaying(Uri uriAds, String adType, int adIndex, int adGroupIndex, long duration) {
        super.onAdsPlaying(uriAds, adType, adIndex, adGroupIndex, duration);
    }

    @Override
    public void onNextContent(PlayerConfig playerConfig) {
        super.onNextContent(playerConfig);
    }

    @Override
    public void onPreviousContent(PlayerConfig playerConfig) {
        super.onPreviousContent(playerConfig);
    }
}
