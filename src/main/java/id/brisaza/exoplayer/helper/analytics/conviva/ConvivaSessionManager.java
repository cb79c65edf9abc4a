/*
 * Wraps the Conviva SDK to report content playback and IMA ad events, keeping one video analytics
 * object, one ad analytics object built from it, and an initialized flag in static fields shared
 * by every instance. initClient must run first: it builds both analytics objects, and most
 * instance methods then call them, many without checking. A playback session starts in
 * createConvivaSession, which turns a PlayerConfig into a content metadata map, and ends in
 * cleanupConvivaSession. Ad events go through adBreakStart and adBreakEnd on the video object and
 * through the reportAd methods on the ad object, which take metadata maps from getAdInfo or
 * getAdFailedMetadata. deinitClient ends and releases everything and clears the flag so the client
 * can be set up again.
 */
package id.brisaza.exoplayer.helper.analytics.conviva;

import android.content.Context;
import android.util.Log;

import com.conviva.sdk.ConvivaAdAnalytics;
import com.conviva.sdk.ConvivaAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.android.exoplayer2.ExoPlayer;

import id.brisaza.exoplayer.model.PlayerConfig;
import id.brisaza.exoplayer.model.PlayerContentType;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * conviva session for video and ad analytics
 * */
public class ConvivaSessionManager {

    // Contains of metadata
    private static final String PLAYER                = "ConvivaSessionManager";
    /**
     * Static, so every instance reports through the same analytics objects; set by initClient, and
     * deinitClient nulls this one so the next initClient rebuilds both.
     */
    private static ConvivaVideoAnalytics mConvivaVideoAnalytics;
    private static ConvivaAdAnalytics    mConvivaAdAnalytics;
    /**
     * True only after ConvivaAnalytics.init and building the analytics objects finished without an
     * exception; guards createConvivaSession, cleanupConvivaSession, reportError, adBreakStart,
     * adBreakEnd and deinitClient.
     */
    private static boolean               initialized  = false;
    /**
     * Same key values as ConvivaConstants.CONVIVA_CHANNEL and CONVIVA_CONTENTTYPE;
     * createConvivaSession uses these instance copies for live and catch-up channel metadata.
     */
    private final  String CONVIVA_CHANNEL      = "c3.cm.channel";
    private final  String CONVIVA_CONTENTTYPE  = "c3.cm.contentType";
    /**
     * Customer key passed to ConvivaAnalytics.init in initClient.
     */
    private static final String customerKey = "YOUR_CONVIVA_CUSTOMER_KEY";
    private static final String gatewayUrl  = "http://cws.conviva.com/";

    /**
     * Initialize the Client
     * */
    public static void initClient(Context context) {

        try {
            // Repeat calls do nothing once initialized; if init or building throws, the flag stays
            // false so a later call tries again.
            if (!initialized) {
                ConvivaAnalytics.init(context, customerKey);
                if (mConvivaVideoAnalytics == null) {
                    mConvivaVideoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context);
                    // Ad analytics is built from the video analytics object, so both are created
                    // together whenever the video field is null.
                    mConvivaAdAnalytics = ConvivaAnalytics.buildAdAnalytics(context, mConvivaVideoAnalytics);
                }
                initialized = true;
            }
        } catch (Exception e) {
            Log.e(PLAYER, "Failed to initialize LivePass");
            e.printStackTrace();
        }
    }

    /**
     * Report Start Ad based on its package Ad IMA
     * */
    public void reportAdStarted(Ad ad, String manifest, String version) {
        // A null ad reports nothing; otherwise the same metadata map is set as ad info and sent
        // with the start event. Requires initClient to have built the ad analytics.
        if (ad != null) {
            Map<String, Object> adInfo = getAdInfo(ad, manifest, version);
            mConvivaAdAnalytics.setAdInfo(adInfo);
            mConvivaAdAnalytics.reportAdStarted(adInfo);
        }
    }

    /**
     * Report OnAdLoaded based on its Ad IMA
     * */
    public void reportAdLoaded () {
        if (mConvivaAdAnalytics != null) {
            // Clears any ad info left from an earlier ad before reporting the load, so old
            // metadata is not attached to it.
            mConvivaAdAnalytics.setAdInfo(new HashMap<String, Object>());
            mConvivaAdAnalytics.reportAdLoaded();
        }
    }

    /**
     * Report ad player state
     * */
    public void setAdPlayerState(String state) {
        // Only PLAYING, PAUSED and BUFFERING are reported; any other value is ignored, and the
        // state must be non-null since a String switch throws on null.
        switch (state) {
            case "PLAYING":
                mConvivaAdAnalytics.reportAdMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING);
                break;
            case "PAUSED":
                mConvivaAdAnalytics.reportAdMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PAUSED);
                break;
            case "BUFFERING":
                mConvivaAdAnalytics.reportAdMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.BUFFERING);
                break;
        }
    }

    /**
     * Report bitrate
     * */
    public void setAdBitrate(Ad ad) {
        if (ad != null) {
            // Bitrate comes from the VAST media file of the ad as reported by IMA.
            mConvivaAdAnalytics.reportAdMetric("Conviva.playback_bitrate", ad.getVastMediaBitrate());
        }
    }

    /**
     * Report resolution
     * */
    public void setAdResolution(Ad ad) {
        if (ad != null) {
            mConvivaAdAnalytics.reportAdMetric("Conviva.playback_resolution", ad.getVastMediaWidth(), ad.getVastMediaHeight());
        }
    }

    /**
     * Report Ad Skipped
     * */
    public void skipAdSession() {
        // Like closeAdSession, this acts on the ad analytics directly with no null or initialized
        // check, so initClient must have run.
        mConvivaAdAnalytics.reportAdSkipped();
    }

    /**
     * Report Ad Ended
     * */
    public void closeAdSession() {
        mConvivaAdAnalytics.reportAdEnded();
    }

    /**
     * Report Ad Error
     * */
    public void reportAdError(String errorMessage, String manifest, String adPos) {

        // -2 means no ad session
        if (mConvivaAdAnalytics.getSessionId() != -2) {
            // With an open ad session the error is reported on it as fatal; otherwise a
            // placeholder Ad Failed metadata map is built from the manifest and position and
            // reported as a failed ad.
            mConvivaAdAnalytics.reportAdError(errorMessage, ConvivaSdkConstants.ErrorSeverity.FATAL);
        } else {
            //no session or closed
            Map<String, Object> adInfo = getAdFailedMetadata(manifest, adPos);
            mConvivaAdAnalytics.setAdInfo(adInfo);
            mConvivaAdAnalytics.reportAdFailed(errorMessage, adInfo);
        }
    }

    /**
     * Report Ad Log Error
     * */
    public void reportAdLogError(Ad ad, Map<String, String> errorData, String manifest, String adPos, String version) {

        // Metadata comes from the ad when IMA supplied one, else from the placeholder builder
        // using the manifest and position.
        Map<String, Object> adInfo = null;

        if (ad != null) {
            adInfo = getAdInfo(ad, manifest, version);
        } else {
            adInfo = getAdFailedMetadata(manifest, adPos);
        }

        mConvivaAdAnalytics.setAdInfo(adInfo);
        // Ad info is set even when errorData is null, but the failure is reported only with
        // errorData; the message joins its two entries, e.g. errorCode 303 and errorMessage No ads
        // give 303-No ads, and a missing key gives the text null.
        if (errorData != null) {
            mConvivaAdAnalytics.reportAdFailed(errorData.get("errorCode") + "-" + errorData.get("errorMessage"), adInfo);
        }
    }

    /**
     * Report metadata of Ad failed
     * */
    public Map<String, Object> getAdFailedMetadata(String manifest, String adPos) {

        // Builds metadata for an ad that never loaded: asset name Ad Failed, duration 0 and NA for
        // every ad identifier, keeping only the stream URL and position from the caller.
        Map<String, Object> adInfo = new HashMap<>();

        adInfo.put("Conviva.assetName", "Ad Failed");
        adInfo.put("Conviva.streamUrl", manifest);
        adInfo.put("Conviva.duration", 0);
        adInfo.put("c3.ad.technology", "Client Side");
        adInfo.put("c3.ad.id", "NA");
        adInfo.put("c3.ad.system", "NA");
        adInfo.put("c3.ad.position", adPos);
        adInfo.put("c3.ad.isSlate", "NA");
        adInfo.put("c3.ad.mediaFileApiFramework", "NA");
        adInfo.put("c3.ad.adStitcher", "NA");
        adInfo.put("c3.ad.firstAdSystem", "NA");
        adInfo.put("c3.ad.firstAdId", "NA");
        adInfo.put("c3.ad.firstCreativeId", "NA");
        adInfo.put("c3.ad.creativeId", "NA");
        // Side effect: pushes the fixed framework name and version to the ad analytics each time
        // metadata is built, here and in getAdInfo.
        setAdPlayerInfo();
        return adInfo;
    }

    /**
     * Report metadata of Ad
     * */
    public Map<String, Object> getAdInfo(Ad ad, String manifest, String version) {

        Map<String, Object> adInfo = new HashMap<>();

        adInfo.put("Conviva.assetName", ad.getTitle());
        adInfo.put("Conviva.streamUrl", manifest);
        // Duration is sent as text, e.g. a 15-second ad gives 15.0, whereas the failed-ad map uses
        // the integer 0.
        adInfo.put("Conviva.duration", String.valueOf(ad.getDuration()));
        adInfo.put("c3.app.version", version);

        String adPos;
        AdPodInfo adPodInfo = ad.getAdPodInfo();
        // Pod index 0 is pre-roll and -1 post-roll; any other index, e.g. 2, counts as mid-roll.
        if (adPodInfo.getPodIndex() == 0) {
            adPos = "Pre-roll";
        } else if (adPodInfo.getPodIndex() == -1) {
            adPos = "Post-roll";
        } else {
            adPos = "Mid-roll";
        }

        // The last wrapper gives the First Ad System, First Ad ID, and First Creative ID
        String firstAdSystem;
        String firstAdId;
        String firstCreativeId;
        // The last entry is used, e.g. three wrapper ids give index 2; the three wrapper arrays
        // must be at least that long. With no wrappers the ad's own system, id and creative id
        // stand in.
        if (ad.getAdWrapperIds().length != 0) {
            int lastWrapperIndex = ad.getAdWrapperIds().length - 1;
            firstAdSystem = ad.getAdWrapperSystems()[lastWrapperIndex];
            firstAdId = ad.getAdWrapperIds()[lastWrapperIndex];
            firstCreativeId = ad.getAdWrapperCreativeIds()[lastWrapperIndex];
        } else {
            firstAdSystem = ad.getAdSystem();
            firstAdId = ad.getAdId();
            firstCreativeId = ad.getCreativeId();
        }
        adInfo.put("c3.ad.technology", "Client Side");
        // Unlike the first* keys, these report the ad's own id, system and creative id whether or
        // not it came through wrappers.
        adInfo.put("c3.ad.id", ad.getAdId());
        adInfo.put("c3.ad.system", ad.getAdSystem());
        adInfo.put("c3.ad.position", adPos);
        adInfo.put("c3.ad.isSlate", "NA");
        adInfo.put("c3.ad.mediaFileApiFramework", "NA");
        adInfo.put("c3.ad.adStitcher", "NA");
        adInfo.put("c3.ad.firstAdSystem", firstAdSystem);
        adInfo.put("c3.ad.firstAdId", firstAdId);
        adInfo.put("c3.ad.firstCreativeId", firstCreativeId);
        adInfo.put("c3.ad.creativeId", ad.getCreativeId());
        setAdPlayerInfo();
        return adInfo;
    }

    /**
     * Report ad player info
     * */
    public void setAdPlayerInfo() {

        Map<String, Object> adPlayerInfo = new HashMap<>();
        adPlayerInfo.put("Conviva.framework", "exoplayer-ext-ima");
        adPlayerInfo.put("Conviva.frameworkVersion", "2.18.1");
        mConvivaAdAnalytics.setAdPlayerInfo(adPlayerInfo);
    }

    /**
     * video analytics settings by exoplayer object
     * */
    public void setPlayerObjectToConviva(ExoPlayer mExoPlayer) {

        // If initClient has not built the analytics, the player is silently not attached.
        if (mConvivaVideoAnalytics != null)
            mConvivaVideoAnalytics.setPlayer(mExoPlayer);
    }

    /**
     * release exoplayer object from video analytics
     * */
    public void releasePlayerObject () {

        try {
            if (mConvivaVideoAnalytics != null) {
                // Passing null detaches the player while the analytics object stays for reuse; any
                // failure is logged and swallowed.
                mConvivaVideoAnalytics.setPlayer(null);
            }
        } catch (Exception e) {
            Log.e(PLAYER, "Failed to release mConvivaVideoAnalytics");
        }
    }

    /**
     * do Deinitialize video analytics
     * */
    public static void deinitClient() {

        if (!initialized) {
            // no create = no destroy
            return;
        }

        // clean all ads analytics
        mConvivaAdAnalytics.reportAdEnded();
        // Ads are ended and released before the video analytics they were built from, and the SDK
        // itself is released last.
        mConvivaAdAnalytics.release();

        //clean all video analytics
        mConvivaVideoAnalytics.reportPlaybackEnded();
        mConvivaVideoAnalytics.release();

        // release the Conviva SDK
        ConvivaAnalytics.release();

        // clean up
        mConvivaVideoAnalytics = null;
        // Nulling the video field and clearing the flag let initClient build fresh analytics
        // objects on its next call.
        initialized = false;
    }

    /**
     * Report background application based on app has been paused
     * */
    public static void reportAppBackground() {
        // when the App goes into background, call the App Backgrounded Monitoring API
        ConvivaAnalytics.reportAppBackgrounded();
    }

    /**
     * Report foreground app has been forgrounded / reviewed by user
     * */
    public static void reportAppForeground() {
        // after the App comes into foreground, call the App Foregrounded Monitoring API
        ConvivaAnalytics.reportAppForegrounded();
    }

    /**
     * Create a Video Session
     * */
    public void createConvivaSession(PlayerConfig playerConfig) {

        // Without a client there are no analytics objects, so the request is logged and dropped.
        if (!initialized) {
            Log.e(PLAYER, "Unable to create session since client not initialized");
            return;
        }
        try {

            Map<String, Object> contentInfo = new HashMap<>();
            // Custom informations
            contentInfo.put(ConvivaConstants.TAG_CONTENT_TYPE, playerConfig.getPlayerContentType().toString());
            // Any DRM content is reported as Widevine with status True; other content as NO_DRM
            // with status False.
            contentInfo.put(ConvivaConstants.TAG_IS_DRM, playerConfig.isDrmContent() ? "True" : "False");
            contentInfo.put(ConvivaConstants.TAG_DRM_TYPE, playerConfig.isDrmContent() ? "Widevine" : "NO_DRM");
            contentInfo.put(ConvivaConstants.TAG_CONTENT_ID, playerConfig.getContentId());
            contentInfo.put(ConvivaConstants.TAG_CONTENT_CORE_ID, playerConfig.getContentCoreId());
            contentInfo.put(ConvivaConstants.TAG_USER_TYPE, playerConfig.getUserType());

            // Content Information
            contentInfo.put("Conviva.assetName", getTitleConviva(playerConfig));
            contentInfo.put("Conviva.viewerId", playerConfig.getUserId());
            contentInfo.put("Conviva.playerName", ConvivaConstants.APP_NAME);
            contentInfo.put("Conviva.streamUrl", playerConfig.getUrlContent());
            // Only CHANNEL_LIVE_PROGRAM counts as live; CATCHUP_HYBRID still gets the channel and
            // Live-Linear tags below but isLive false.
            contentInfo.put("Conviva.isLive", playerConfig.getPlayerContentType() == PlayerContentType.CHANNEL_LIVE_PROGRAM ? true : false);

            if (playerConfig.getPlayerContentType() == PlayerContentType.CHANNEL_LIVE_PROGRAM || playerConfig.getPlayerContentType() == PlayerContentType.CATCHUP_HYBRID) {
                contentInfo.put(CONVIVA_CHANNEL, playerConfig.getTitleChannel());
                contentInfo.put(CONVIVA_CONTENTTYPE, "Live-Linear");
            }

            // Series playback adds episode and season numbers, the series name from the config
            // title, and the show title parsed from the episode string.
            if (playerConfig.getPlayerContentType() == PlayerContentType.VOD_SERIES) {
                contentInfo.put(ConvivaConstants.CONVIVA_EPISODE_NUMBER, playerConfig.getEpisodeNumber());
                contentInfo.put(ConvivaConstants.CONVIVA_SEASON_NUMBER, playerConfig.getSeasonNumber());
                contentInfo.put(ConvivaConstants.CONVIVA_SERIES_NAME, playerConfig.getTitle());
                contentInfo.put(ConvivaConstants.CONVIVA_SHOW_TITLE, getEpisodeTitle(playerConfig.getEpisode()));
            }

            // encoded frame rate is reported as unknown
            contentInfo.put("Conviva.encodedFrameRate", -1);
            // Metadata is sent as a playback request only when video analytics exists; any
            // exception while building or sending it is logged and swallowed.
            if (mConvivaVideoAnalytics != null) {
                mConvivaVideoAnalytics.reportPlaybackRequested(contentInfo);
                Log.d(PLAYER, "Conviva Session Started");
            }
        } catch (Exception e) {
            Log.e(PLAYER, "Failed to create session");
            e.printStackTrace();
        }
    }

    /**
     * Title of Conviva Session
     * */
    private String getTitleConviva(PlayerConfig config) {
        String title = "";
        // Live and catch-up use the config title; series use the parsed episode title, e.g.
        // Episode 3: The Return gives The Return; every other type also uses the config title.
        if (config.getPlayerContentType() == PlayerContentType.CHANNEL_LIVE_PROGRAM || config.getPlayerContentType() == PlayerContentType.CATCHUP_HYBRID) {
            title = config.getTitle();
        } else if (config.getPlayerContentType() == PlayerContentType.VOD_SERIES){
            title = getEpisodeTitle(config.getEpisode());
        } else {
            title = config.getTitle();
        }
        return title;
    }

    /**
     * Convert Episode to Title
     * */
    private String getEpisodeTitle(String episode) {
        String res = "";
        // Greedy .* runs to the last colon-space, so A: B: C gives C, and text without a
        // colon-space gives an empty string; the episode must be non-null for the matcher.
        Pattern p = Pattern.compile(".*: (.+)");
        Matcher m = p.matcher(episode);
        if (m.find()) {
            res = m.group(1);
        }

        return res;
    }

    /**
     * Clean Up Video Analytics Session
     * */
    public void cleanupConvivaSession() {

        // Only ends the playback session; the client and both analytics objects stay, so another
        // session can be created without initializing again.
        if (!initialized) {
            Log.w(PLAYER, "Unable to clean session since client not initialized");
            return;
        }

        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackEnded();
            Log.d(PLAYER, "Conviva Session Ended");
        }
    }

    /**
     * Report Error to Video Analytics
     * */
    public void reportError(String message, boolean isFatal) {

        if (!initialized) {
            Log.e(PLAYER, "Unable to report error since client not initialized");
            return;
        }
        // isFatal true maps to FATAL, false to WARNING.
        ConvivaSdkConstants.ErrorSeverity severity = isFatal ? ConvivaSdkConstants.ErrorSeverity.FATAL
                : ConvivaSdkConstants.ErrorSeverity.WARNING;
        try {
            if (mConvivaVideoAnalytics != null) {
                mConvivaVideoAnalytics.reportPlaybackError(message, severity);
            }
        } catch (Exception e) {
            Log.e(PLAYER, "Failed to report error");
            e.printStackTrace();
        }
    }

    /**
     * Report Ad Starts IMA Analytics
     * */
    public void adBreakStart(AdPodInfo adpodInfo) {

        String adPos;
        // Same index rule as getAdInfo but with the SDK position names; it is computed before the
        // guards, so it runs even when the call then returns early.
        if (adpodInfo.getPodIndex() == 0) {
            adPos = ConvivaSdkConstants.AdPosition.PREROLL.toString();
        } else if (adpodInfo.getPodIndex() == -1) {
            adPos = ConvivaSdkConstants.AdPosition.POSTROLL.toString();
        } else {
            adPos = ConvivaSdkConstants.AdPosition.MIDROLL.toString();
        }

        if (!initialized) {
            Log.e(PLAYER, "Unable to start Ad since client not initialized");
            return;
        }
        if (mConvivaVideoAnalytics == null) {
            Log.e(PLAYER, "adStart() requires a session");
            return;
        }
        try {
            Map<String, Object> adTagInfo = new HashMap<>();
            adTagInfo.put("podPosition", adPos);
            // The break is reported on the video analytics as a client-side break played in the
            // content player, tagged with its pod position.
            mConvivaVideoAnalytics.reportAdBreakStarted(ConvivaSdkConstants.AdPlayer.CONTENT,
                    ConvivaSdkConstants.AdType.CLIENT_SIDE,
                    adTagInfo);
        } catch (Exception e) {
            Log.e(PLAYER, "Failed to start Ad");
            e.printStackTrace();
        }
    }

    /**
     * Report Ad Ended IMA Analytics
     * */
    public void adBreakEnd() {
        // Uses the same guards as adBreakStart, so an end is reported only when a start could have
        // been.
        if (!initialized) {
            Log.e(PLAYER, "Unable to stop Ad since client not initialized");
            return;
        }
        if (mConvivaVideoAnalytics == null) {
            Log.e(PLAYER, "adEnd() requires a session");
            return;
        }
        try {
            mConvivaVideoAnalytics.reportAdBreakEnded();
        } catch (Exception e) {
            Log.e(PLAYER, "Failed to end Ad");
            e.printStackTrace();
        }
    }
}
