/*
 * Wraps one video analytics object of the analytics SDK for one player screen. The calls must come
 * in order: initialize builds the object, attachPlayer and createSession use it, and
 * destroySession reports the end and drops it. Every method checks the field for null, so calls
 * made out of order do nothing instead of failing.
 */
package com.lanlaza.player.analytics.conviva;

import android.content.Context;
import android.util.Log;

import com.conviva.sdk.ConvivaVideoAnalytics;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.player.model.PlayerConfig;
import com.lanlaza.player.model.PlayerMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Conviva video session of the NexPlayer screen: initialize, attach the player, open a session
 * for the played config and close it when the screen goes.
 */
public class ConvivaAnalytics {

    private static final String TAG = "ConvivaAnalytics";
    private static final String CUSTOMER_KEY = "YOUR_CONVIVA_CUSTOMER_KEY";
    private static final String PLAYER_NAME = "NexPlayer";

    private final Context context;
    private ConvivaVideoAnalytics videoAnalytics;

    public ConvivaAnalytics(Context context) {
        this.context = context;
    }

    /**
     * The process-wide SDK is set up only when isInitialized is false, but a new video analytics
     * object is built on every call.
     */
    public void initialize() {
        if (!com.conviva.sdk.ConvivaAnalytics.isInitialized()) {
            com.conviva.sdk.ConvivaAnalytics.init(context, CUSTOMER_KEY);
        }
        videoAnalytics = com.conviva.sdk.ConvivaAnalytics.buildVideoAnalytics(context);
    }

    /**
     * Does nothing before initialize or after destroySession, while the field is null.
     */
    public void attachPlayer(NexPlayer player) {
        if (videoAnalytics != null) {
            videoAnalytics.setPlayer(player);
        }
    }

    /**
     * The map uses the SDK's Conviva.* keys; isLive is true only for PlayerMode.CHANNEL_LIVE, so
     * every other mode is reported as on demand.
     */
    public void createSession(PlayerConfig playerConfig) {
        if (videoAnalytics == null || playerConfig == null) {
            return;
        }
        Map<String, Object> contentInfo = new HashMap<>();
        contentInfo.put("Conviva.assetName", playerConfig.getTitle());
        contentInfo.put("Conviva.viewerId", playerConfig.getUserId());
        contentInfo.put("Conviva.playerName", PLAYER_NAME);
        contentInfo.put("Conviva.streamUrl", playerConfig.getUrlContent());
        contentInfo.put("Conviva.isLive", playerConfig.getPlayerMode() == PlayerMode.CHANNEL_LIVE);
        videoAnalytics.reportPlaybackRequested(contentInfo);
        Log.d(TAG, "Conviva Session Started");
    }

    /**
     * Clearing the field after release makes a second call do nothing, and a later session needs
     * initialize again.
     */
    public void destroySession() {
        if (videoAnalytics != null) {
            videoAnalytics.reportPlaybackEnded();
            videoAnalytics.release();
            videoAnalytics = null;
        }
    }
}
