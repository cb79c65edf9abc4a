/*
 * Declares the callbacks a player uses to report loading, play and pause, navigation, buffering,
 * periodic position, format changes, seeks, errors, stops and ad events. Most of the content
 * callbacks carry the PlayerConfig they concern. The ad callbacks receive durations and stream
 * positions as strings.
 */
package id.brisaza.exoplayer.listener;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import id.brisaza.exoplayer.model.PlayerConfig;

public interface PlayerEventListener {

    void onLoad(Context context, PlayerConfig content, boolean isShowAds, String freeWheelSlotProfile, String playContext);

    void onPlay();

    void onPause(PlayerConfig content, long playerPosition);

    void onNextContent(PlayerConfig contentType);

    void onPreviousContent(PlayerConfig contentType);

    void onBufferStatusChanged(PlayerConfig content, boolean isBuffer, long bufferDurationMs);

    /**
     * The boxed Long and Boolean parameters can be passed as null, unlike playbackState, which is
     * a primitive int.
     */
    void onPlayerPositionTicked(PlayerConfig content,
                                Long playerPosition,
                                Long playerDuration,
                                Boolean isPlay,
                                Boolean isBuffering,
                                Boolean isSeekable,
                                int playbackState,
                                Long bufferedPercentage);

    void onError(PlayerConfig content, String playerError);

    void onStop(PlayerConfig content, boolean stopCasting, long playerPosition, long duration);

    /**
     * Carries the track type and the new Format together with the analytics event time of the
     * change.
     */
    void onDecoderInputFormatChanged(int trackType,
                                     Format format,
                                     AnalyticsListener.EventTime eventTime, PlayerConfig content);

    void onSeekPlayer(AnalyticsListener.EventTime eventTime,
                      PlayerConfig content);

    //Ads
    void onAdsStarted(String adDurationMs);

    void onAdsCompleted(String adDurationMs);

    void onAdsError(String adDurationMs, String errorMessage);

    void onAdsSkipped(String adDurationMs);

    void onAdsClicked(String adDurationMs);

    void onAdsPause(String adDurationMs);

    /**
     * Unlike the other ad callbacks, this one reports the ad media URI, progress as int
     * percentages and the pod length as a long.
     */
    void onAdsPlaying(Uri adMediaUri,
                      String streamPositionMs,
                      int percentComplete,
                      int growthPercentage,
                      long adPodLength);
}
