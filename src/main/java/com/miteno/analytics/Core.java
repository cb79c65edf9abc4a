/*
 * Records video-playback analytics as JSON events, batches them in app storage and posts each
 * batch over HTTPS. Each public-facing video method checks for an active session, may drop an
 * event that repeats too soon or carries an unchanged value, and passes it to videoMeasure_.
 * videoMeasure_ appends the event to the stored array and calls flushData, which moves the stored
 * events into a saved batch and hands it to AnalyticsHit for sending. Static fields hold the
 * client identity, the current session, hashes used to skip repeated values and per-event throttle
 * times. Subclasses must override setAppString and getAppString for anything to persist, and
 * setClientStuff should run before videoLoad_, which opens the session the other video methods
 * require.
 */
package com.miteno.analytics;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class Core {
    /**
     * Client identity shared by every event and request; setClientStuff fills these from its
     * arguments, from storage or with random UUIDs.
     */
    protected static String sBundleId = "";
    protected static String sClientKey = "";
    protected static String sDUuid = "";
    protected static String sPlatform = "";
    protected static String sProductDomain = "";
    protected static String sUserID = "";

    /**
     * Selects the upload host (production domain or staging URL) and turns off dp logging when
     * true.
     */
    protected static boolean bProduction;

    /**
     * Event count at which the stored array is sent: videoMeasure_ flushes once an append makes it
     * 16 or more, and flushData(true) sends only from 16 up.
     */
    private static final int nMaxIndexToFlush = 16;
    /**
     * Storage keys passed to setAppString and getAppString; only their equality matters to this
     * code.
     */
    private static final String sFnameBundleId = "X2J1bmRsZV9pZF8";
    private static final String sFnameClientKey = "X2NsaWVudF9rZXlf";
    private static final String sFnameDUuid = "X21kYV91dWlkXw";
    private static final String sFnameFlush = "X21uY19kaWdpdGFsX2FuYWx5dGljcw";
    private static final String sFnameFlushState = "X2FpetYoeFpYdHrd";
    private static final String sFnameIsProduction = "X2lzX3Byb2R1Y3Rpb25f";
    private static final String sFnameLastTsEvent = "X2xhc3RfdHNfZXZlbnRf";
    private static final String sFnameProductDomain = "X3Byb2R1Y3RfZG9tYWluXw";
    private static final String sFnameStore = "bW5jX2RpZ2l0YWxfYW5hbHl0aWNz";
    private static final String sFnameUserID = "X3VzZXJfdXVpZF8";
    private static final String sFnameVideoAttributes = "X3ZpZGVvX2F0dHJpYnV0ZXNf";
    private static final String sFnameVideoCtgIdName = "X3ZpZGVvX2N0Z19pZF9uYW1lXw";
    private static final String sFnameVideoSessionId = "X3ZpZGVvX3Nlc3Npb25faWRf";
    private static final String sFnameVideoTags = "X3ZpZGVvX3RhZ3Nf";
    private static final String sSdkVer = "1.2.2";
    private static final String sUrlStaging = "https://staging-api.example";

    // For all video measure
    private static String sHashVideoAttributes = "";
    /**
     * Hashes of the last name, attributes and tags sent in the session, kept in memory and storage
     * so repeated values are skipped after a restart too.
     */
    private static String sHashVideoCtgIdName = "";
    private static String sHashVideoTags = "";
    private static String sVideoMeasureSessionId = "";

    // Can reduce sending events few times
    private static double fLastVideoDuration;
    /**
     * Last reported bitrates; videoBitrate_ sends only when one of them changes.
     */
    private static int nLastAudioBitrate, nLastVideoBitrate;
    /**
     * Epoch seconds of the last accepted event of each throttled kind; zero means none since the
     * last clearTmVars.
     */
    private static int nVideoBitrateTm, nVideoBufferTm, nVideoPlayingTm, nVideoPlayTm, nVideoSeekTm;

    // For internal use
    protected static boolean bDryRun;
    /**
     * Set when a non-full flush is asked for while a send is running, so ttDone starts another
     * flush afterwards.
     */
    private static boolean bForceDataFlush;
    /**
     * True from AnalyticsHit construction until ttDone, so a second send does not start while one
     * is running.
     */
    private static boolean bOnFlushingData;

    /**
     * Debug log line printed only outside production; pe also logs through it.
     */
    protected static void dp(String sText) {
        if (!Core.bProduction) {
            System.out.println("MiteNoAnalytics:MDACore:" + sText);
        }
    }

    // Used for dev & debug only: events are logged but not sent
    protected void dryRun_(boolean bIsDryRun) {
        bDryRun = bIsDryRun;
    }

    // Set client stuff:
    //   platform: required
    //   client_key: your client key
    //   domain: your production domain
    //   bundle id: your app bundle id
    //   user id: if empty, the saved one or a new random uuid is used
    protected void setClientStuff(String sPlatform, String sClientKey,
            String sDomain, String sBundleId, String sUserID) {
        // Returns without touching any other field, so an empty platform leaves earlier client
        // values as they were.
        if (null == sPlatform || sPlatform.isEmpty()) {
            dp("setClientStuff: platform should not null or empty");
            return;
        }

        Core.sPlatform = sPlatform;
        // Clearing the saved flushing flag makes the next flushData build its batch from the event
        // store instead of resending the saved batch.
        setAppString(sFnameFlushState, "false");

        // For each field a non-empty argument wins and is saved; otherwise an in-memory value is
        // kept, and only when that is empty is the saved value loaded.
        if (null != sClientKey && !sClientKey.isEmpty()) {
            Core.sClientKey = sClientKey;
            setAppString(sFnameClientKey, Core.sClientKey);
        } else if (Core.sClientKey.isEmpty()) {
            String s = getAppString(sFnameClientKey);
            if (null != s && !s.isEmpty()) {
                Core.sClientKey = s;
            }
        }

        if (null != sDomain && !sDomain.isEmpty()) {
            Core.sProductDomain = sDomain;
            setAppString(sFnameProductDomain, Core.sProductDomain);
        } else if (Core.sProductDomain.isEmpty()) {
            String s = getAppString(sFnameProductDomain);
            if (null != s && !s.isEmpty()) {
                Core.sProductDomain = s;
            }
        }

        if (null != sBundleId && !sBundleId.isEmpty()) {
            Core.sBundleId = sBundleId;
            setAppString(sFnameBundleId, Core.sBundleId);
        } else if (Core.sBundleId.isEmpty()) {
            String s = getAppString(sFnameBundleId);
            if (null != s && !s.isEmpty()) {
                Core.sBundleId = s;
            }
        }

        // User ID falls back to the saved one and then to a new random UUID, which is saved so
        // later runs reuse it.
        if (null != sUserID && !sUserID.isEmpty()) {
            Core.sUserID = sUserID;
            setAppString(sFnameUserID, sUserID);
        } else if (Core.sUserID.isEmpty()) {
            Core.sUserID = getAppString(sFnameUserID);
            if (null == Core.sUserID || Core.sUserID.isEmpty()) {
                Core.sUserID = UUID.randomUUID().toString();
                setAppString(sFnameUserID, Core.sUserID);
            }
        }

        // The device UUID takes no argument: it is loaded once from storage or created and saved,
        // then kept for the process.
        if (Core.sDUuid.isEmpty()) {
            Core.sDUuid = getAppString(sFnameDUuid);
            if (null == Core.sDUuid || Core.sDUuid.isEmpty()) {
                Core.sDUuid = UUID.randomUUID().toString();
                setAppString(sFnameDUuid, Core.sDUuid);
            }
        }
    }

    // Set environment production or staging (default is staging)
    protected void setEnvironmentProduction_(boolean bIsProduction) {
        Core.bProduction = bIsProduction;
        setAppString(sFnameIsProduction, Boolean.toString(Core.bProduction));
    }

    protected void setLastEnvironment() {
        // A missing or empty saved value leaves bProduction unchanged.
        String s = getAppString(sFnameIsProduction);
        if (null != s && !s.isEmpty()) {
            Core.bProduction = Boolean.parseBoolean(s);
        }
    }

    /**
     * Zeroing every throttle time means any accepted throttled event lets the other kinds through
     * at once; for example, after a play at second 1000, a buffer at 1003 is still sent.
     */
    private void clearTmVars() {
        nVideoBitrateTm = 0;
        nVideoSeekTm = 0;
        nVideoBufferTm = 0;
        nVideoPlayingTm = 0;
        nVideoPlayTm = 0;
    }

    /**
     * Appends one event to the stored array: flushes first if the store is already full, adds the
     * event, saves the array and sends it when the event is an unload or the array reaches
     * nMaxIndexToFlush.
     */
    private void videoMeasure_(String sSessId, String sLabel, String sValue, String sExtra) {
        long tmNow = System.currentTimeMillis();
        String sTmNow = Long.toString(tmNow);

        // Sends a store that already holds 16 or more events before this one is added.
        flushData(true);

        String sFlushNow = getAppString(sFnameStore);
        if (null == sFlushNow || sFlushNow.isEmpty()) {
            sFlushNow = "[]";
        }

        int nFlushSize = 0;

        try {
            JSONObject jFlush = new JSONObject();
            jFlush.put("tsclient", tmNow);
            jFlush.put("sessid", sSessId);
            jFlush.put("group", "video_measure");
            // An "x-" label marks a synthetic event: its time becomes the last event time plus
            // 5000 ms and the prefix is removed, so "x-unload" is recorded as "unload".
            if (sLabel.startsWith("x-")) {
                String sLastTsEvent = getAppString(sFnameLastTsEvent);
                if (null != sLastTsEvent && !sLastTsEvent.isEmpty()) {
                    // Only the value and the saved last time use this shifted time; "tsclient"
                    // keeps the real clock.
                    sTmNow = Long.toString(Long.parseLong(sLastTsEvent) + 5000);
                }

                sLabel = sLabel.substring(2);
            }
            jFlush.put("label", sLabel);
            // A null value becomes the event time in milliseconds, so load or play events carry a
            // time such as "1000".
            if (null == sValue) {
                sValue = sTmNow;
            }
            // Extra data follows a comma, giving values such as "1000,42" for a playing event at
            // 42 seconds.
            if (null != sExtra && !sExtra.isEmpty()) {
                sValue += "," + sExtra;
            }
            jFlush.put("value", sValue + "");

            JSONArray jArr = new JSONArray(sFlushNow);
            jArr.put(jFlush);

            nFlushSize = jArr.length();
            sFlushNow = jArr instanceof JSONArray
                    ? JSONArrayInstrumentation.toString(jArr)
                    : jArr.toString();

            // Saved so a later "x-" event can be dated 5000 ms after this one.
            setAppString(sFnameLastTsEvent, sTmNow);
        } catch (Exception ex) {
            dp("videoMeasure_:e: " + ex);
        }

        // If JSON handling failed, the store is rewritten with its previous content, or "[]" when
        // it was empty, and nFlushSize stays 0, so only an unload triggers the flush below.
        setAppString(sFnameStore, sFlushNow);

        // The label is compared after prefix removal, so the synthetic "x-unload" also forces a
        // send.
        if (sLabel.equals("unload") || nFlushSize >= nMaxIndexToFlush) {
            flushData(false);
        }
    }

    /**
     * Starts or resumes a video session; category, ID and name must be non-empty, and a user ID
     * must be set.
     */
    protected void videoLoad_(String sCtg, String sId, String sName) {
        if (null == sCtg || sCtg.isEmpty()) {
            dp("Video category should not empty");
            return;
        }

        if (null == sId || sId.isEmpty()) {
            dp("Video ID should not empty");
            return;
        }

        if (null == sName || sName.isEmpty()) {
            dp("Video name should not empty");
            return;
        }

        if (sUserID.isEmpty()) {
            dp("UserID should not empty");
            return;
        }

        // Reset all measure stuff
        fLastVideoDuration = 0;
        // The duration and throttle resets happen even when the call later resumes the old
        // session.
        clearTmVars();

        String sHashName = "";

        // Loads the saved name hash only when memory has none, such as after a restart.
        if (sHashVideoCtgIdName.isEmpty()) {
            sHashName = getAppString(sFnameVideoCtgIdName);
            if (null != sHashName && !sHashName.isEmpty()) {
                sHashVideoCtgIdName = sHashName;
            }
        }

        if (!sHashVideoCtgIdName.isEmpty()) {
            // The hash covers only user ID and name, so loading the same name with a different
            // category or ID resumes the same session.
            sHashName = getHash(sUserID + sName);
            if (sHashVideoCtgIdName.equals(sHashName)) {
                if (!sVideoMeasureSessionId.isEmpty()) {
                    dp("videoLoad_: Using last session ID");
                    return;
                }

                // A matching hash with no session in memory or storage falls through to a new
                // session.
                sHashName = getAppString(sFnameVideoSessionId);
                if (null != sHashName && !sHashName.isEmpty()) {
                    sVideoMeasureSessionId = sHashName;
                    dp("videoLoad_: Using last session ID");
                    return;
                }
            } else {
                // Force unload last session
                sHashName = getAppString(sFnameVideoSessionId);
                if (null != sHashName && !sHashName.isEmpty()) {
                    dp("videoLoad_: Force unload last session ID");
                    // A different video while an old session is saved: an unload is recorded for
                    // the old session, dated 5000 ms after the last event, and the store is
                    // flushed because of the unload label.
                    videoMeasure_(sHashName, "x-unload", null, null);
                }
            }
        }

        // Need new session
        dp("videoLoad_:3: Using new session ID");
        long tmNow = System.currentTimeMillis();
        // The session ID is the MD5 hex of client key, current milliseconds, user, device, group,
        // ID and name, so two loads differ even for the same video.
        sVideoMeasureSessionId = getHash(sClientKey + tmNow + sUserID +
                sDUuid + "video_measure" + sId + sName);
        setAppString(sFnameVideoSessionId, sVideoMeasureSessionId);

        // These ten events open every new session in this order; the "load" event's value is its
        // time.
        videoMeasure_(sVideoMeasureSessionId, "?geoip", null, null);
        videoMeasure_(sVideoMeasureSessionId, "uadev", getDeviceDetails(), null);
        videoMeasure_(sVideoMeasureSessionId, "userid", sUserID, null);
        videoMeasure_(sVideoMeasureSessionId, "duuid", sDUuid, null);
        videoMeasure_(sVideoMeasureSessionId, "load", null, null);
        videoMeasure_(sVideoMeasureSessionId, "categories", sCtg, null);
        videoMeasure_(sVideoMeasureSessionId, "id", sId, null);
        videoMeasure_(sVideoMeasureSessionId, "name", sName, null);
        videoMeasure_(sVideoMeasureSessionId, "sdk_ver", getVersionSDK(), null);
        videoMeasure_(sVideoMeasureSessionId, "app_ver", getVersionApp(), null);

        // Saved after the opening events so the next videoLoad_ of the same user and name resumes
        // this session.
        sHashVideoCtgIdName = getHash(sUserID + sName);
        setAppString(sFnameVideoCtgIdName, sHashVideoCtgIdName);
    }

    // Set video attributes
    protected void videoAttributes_(String sVal) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoAttributes: video has not loaded yet");
            return;
        }

        String sHashNow = "";

        // Same skip logic as videoTags_: a value hashed with the user ID and equal to the last
        // saved hash is not sent again until videoUnload_ clears it.
        if (sHashVideoAttributes.isEmpty()) {
            sHashNow = getAppString(sFnameVideoAttributes);
            if (null != sHashNow && !sHashNow.isEmpty()) {
                sHashVideoAttributes = sHashNow;
            }
        }

        if (!sHashVideoAttributes.isEmpty()) {
            sHashNow = getHash(sUserID + sVal);
            if (sHashVideoAttributes.equals(sHashNow)) {
                dp("videoAttributes_: Using last attributes");
                return;
            }
        }

        videoMeasure_(sVideoMeasureSessionId, "attributes", sVal, null);

        // The hash, not the raw value, is kept in memory and storage.
        sHashVideoAttributes = getHash(sUserID + sVal);
        setAppString(sFnameVideoAttributes, sHashVideoAttributes);
    }

    // Set video tags
    protected void videoTags_(String sVal) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoTags: video has not loaded yet");
            return;
        }

        String sHashNow = "";

        // Reloads the saved tags hash when memory has none, so a restart does not resend the same
        // tags.
        if (sHashVideoTags.isEmpty()) {
            sHashNow = getAppString(sFnameVideoTags);
            if (null != sHashNow && !sHashNow.isEmpty()) {
                sHashVideoTags = sHashNow;
            }
        }

        if (!sHashVideoTags.isEmpty()) {
            sHashNow = getHash(sUserID + sVal);
            if (sHashVideoTags.equals(sHashNow)) {
                dp("videoTags_: Using last tags");
                return;
            }
        }

        videoMeasure_(sVideoMeasureSessionId, "tags", sVal, null);

        sHashVideoTags = getHash(sUserID + sVal);
        setAppString(sFnameVideoTags, sHashVideoTags);
    }

    // Play
    protected boolean videoPlay_() {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoPlay: video has not loaded yet");
            return false;
        }

        // Epoch seconds as int; the difference to a zero throttle time is always at least 10, so
        // the first play after any clearTmVars is sent.
        int nNow = (int) (System.currentTimeMillis() / 1000L);

        // Latest play time on 10 seconds ago
        if (nNow - nVideoPlayTm < 10) {
            return false;
        }

        // Resets every throttle time and then records this play, so a second play within 10
        // seconds returns false and sends nothing.
        clearTmVars();
        nVideoPlayTm = nNow;

        videoMeasure_(sVideoMeasureSessionId, "play", null, null);
        return true;
    }

    // Pause
    protected void videoPause_() {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoPause: video has not loaded yet");
            return;
        }

        videoMeasure_(sVideoMeasureSessionId, "pause", null, null);
    }

    // Complete
    protected void videoComplete_() {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoComplete: video has not loaded yet");
            return;
        }

        videoMeasure_(sVideoMeasureSessionId, "complete", null, null);
    }

    // Buffer
    protected boolean videoBuffer_() {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoBuffer: video has not loaded yet");
            return false;
        }

        // Same 10-second throttle as videoPlay_, keyed on nVideoBufferTm.
        int nNow = (int) (System.currentTimeMillis() / 1000L);

        // Latest buffering on 10 seconds ago
        if (nNow - nVideoBufferTm < 10) {
            return false;
        }

        clearTmVars();
        nVideoBufferTm = nNow;

        videoMeasure_(sVideoMeasureSessionId, "buffer", null, null);
        return true;
    }

    // Duration
    protected boolean videoDuration_(double fTaskTime) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoDuration: video has not loaded yet");
            return false;
        }

        // Not sending if last duration is same
        if (fLastVideoDuration == fTaskTime) {
            return false;
        }

        fLastVideoDuration = fTaskTime;

        videoMeasure_(sVideoMeasureSessionId, "duration", String.valueOf((int) fTaskTime), null);
        return true;
    }

    // Playing
    protected boolean videoPlaying_(double fTaskTime) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoPlaying: video has not loaded yet");
            return false;
        }

        // Throttled to one "playing" event per 10 seconds, unless another throttled event has
        // zeroed the time in between.
        int nNow = (int) (System.currentTimeMillis() / 1000L);

        // Latest playing on 10 seconds ago
        if (nNow - nVideoPlayingTm < 10) {
            return false;
        }

        clearTmVars();
        nVideoPlayingTm = nNow;

        // The value is the event time and the extra is the truncated position, for example
        // "1000,42".
        videoMeasure_(sVideoMeasureSessionId, "playing", null, String.valueOf((int) fTaskTime));
        return true;
    }

    // Current video/audio bitrate
    protected boolean videoBitrate_(int nCurrAudioBitrate, int nCurrVideoBitrate) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoBitrate: video has not loaded yet");
            return false;
        }

        // Both values below 1 means nothing to report; past this point at least one is positive,
        // so one negative value at most is clamped to 0.
        if (nCurrVideoBitrate < 1 && nCurrAudioBitrate < 1) {
            return false;
        }

        if (nCurrVideoBitrate < 0) {
            nCurrVideoBitrate = 0;
        } else if (nCurrAudioBitrate < 0) {
            nCurrAudioBitrate = 0;
        }

        int nNow = (int) (System.currentTimeMillis() / 1000L);

        // Latest bitrate on 10 seconds ago
        if (nNow - nVideoBitrateTm < 10) {
            return false;
        }

        // The throttle time is taken before the change test, so an unchanged bitrate still blocks
        // the next 10 seconds.
        clearTmVars();
        nVideoBitrateTm = nNow;

        boolean bChanged = false;

        if (nLastVideoBitrate != nCurrVideoBitrate) {
            nLastVideoBitrate = nCurrVideoBitrate;
            bChanged = true;
        }

        if (nLastAudioBitrate != nCurrAudioBitrate) {
            nLastAudioBitrate = nCurrAudioBitrate;
            bChanged = true;
        }

        if (bChanged) {
            // Value and extra give "audio,video", for example 128 and 2500 yield "128,2500".
            videoMeasure_(sVideoMeasureSessionId, "bitrate",
                    Integer.toString(nCurrAudioBitrate),
                    Integer.toString(nCurrVideoBitrate));

            return true;
        }

        return false;
    }

    // Seek
    protected boolean videoSeek_(double fTaskTime) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoSeek: video has not loaded yet");
            return false;
        }

        int nNow = (int) (System.currentTimeMillis() / 1000L);

        // Latest seek on 10 seconds ago
        if (nNow - nVideoSeekTm < 10) {
            return false;
        }

        clearTmVars();
        nVideoSeekTm = nNow;

        videoMeasure_(sVideoMeasureSessionId, "seek", null, String.valueOf((int) fTaskTime));
        return true;
    }

    // Unload
    protected void videoUnload_() {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoUnload: video has not loaded yet");
            return;
        }

        // The "unload" label makes videoMeasure_ send the store at once.
        videoMeasure_(sVideoMeasureSessionId, "unload", null, null);

        // Clearing the session and every dedup hash in memory and storage makes the next
        // videoLoad_ open a new session and lets attributes and tags be sent again.
        sVideoMeasureSessionId = "";
        setAppString(sFnameVideoSessionId, sVideoMeasureSessionId);

        sHashVideoCtgIdName = "";
        setAppString(sFnameVideoCtgIdName, sHashVideoCtgIdName);

        sHashVideoAttributes = "";
        setAppString(sFnameVideoAttributes, sHashVideoAttributes);

        sHashVideoTags = "";
        setAppString(sFnameVideoTags, sHashVideoTags);
    }

    // Code error
    protected void videoError_(String sCode) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoError: video has not loaded yet");
            return;
        }

        videoMeasure_(sVideoMeasureSessionId, "error", null, sCode);
    }

    // Ad plays
    protected void videoAdPlay_(String sId) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoAdPlay: video has not loaded yet");
            return;
        }

        if (null == sId) {
            sId = "";
        }

        videoMeasure_(sVideoMeasureSessionId, "ad_play", null, sId);
    }

    // Ad pauses
    protected void videoAdPause_(String sId) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoAdPause: video has not loaded yet");
            return;
        }

        if (null == sId) {
            sId = "";
        }

        videoMeasure_(sVideoMeasureSessionId, "ad_pause", null, sId);
    }

    // Ad code error
    protected void videoAdError_(String sCode, String sMsg) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoAdError: video has not loaded yet");
            return;
        }

        if (null == sCode) {
            sCode = "";
        }

        if (null == sMsg) {
            sMsg = "";
        }

        // Null parts become empty, so code 403 with message "denied" gives "403|denied" and two
        // nulls give "|".
        sCode += "|" + sMsg;

        videoMeasure_(sVideoMeasureSessionId, "ad_error", null, sCode);
    }

    // Ad complete
    protected void videoAdComplete_(String sId) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoAdComplete: video has not loaded yet");
            return;
        }

        if (null == sId) {
            sId = "";
        }

        videoMeasure_(sVideoMeasureSessionId, "ad_complete", null, sId);
    }

    // Ad clicked
    protected void videoAdClicked_(String sId) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoAdSkipped: video has not loaded yet");
            return;
        }

        if (null == sId) {
            sId = "";
        }

        videoMeasure_(sVideoMeasureSessionId, "ad_clicked", null, sId);
    }

    // Ad skipped
    protected void videoAdSkipped_(String sId) {
        if (sVideoMeasureSessionId.isEmpty()) {
            dp("videoAdSkipped: video has not loaded yet");
            return;
        }

        if (null == sId) {
            sId = "";
        }

        videoMeasure_(sVideoMeasureSessionId, "ad_skipped", null, sId);
    }

    /**
     * Sends stored events: with bIsFull true only when 16 or more are stored, with false whenever
     * any are stored; a send already running or a saved unsent batch takes precedence.
     */
    protected void flushData(boolean bIsFull) {
        // A full request during a send is dropped because videoMeasure_ adds the event to the
        // store anyway; a forced one is queued for ttDone.
        if (bOnFlushingData) {
            if (!bIsFull) {
                dp("flushData: Force flush");
                bForceDataFlush = true;
            }

            return;
        }

        // A true flag means the last batch was not sent, so that saved batch is resent and the
        // store is left for a later flush.
        boolean bFlushing = Boolean.parseBoolean(getAppString(sFnameFlushState));
        if (bFlushing) {
            doFlushData(null);
            return;
        }

        String sFlush = getAppString(sFnameStore);
        if (null == sFlush || sFlush.isEmpty()) {
            return;
        }

        // Events left in the store after this flush
        String sReFlush = "";

        try {
            JSONArray jArr = new JSONArray(sFlush);
            // Below 16 with bIsFull false, sReFlush stays empty and the whole stored text is sent
            // while the store is cleared.
            if (jArr.length() < nMaxIndexToFlush) {
                if (bIsFull) {
                    return;
                }
            } else {
                // From 16 up every stored event is copied to the batch and removed from the store,
                // so sReFlush ends as "[]".
                int nSize = jArr.length();

                JSONArray jArrSendData = new JSONArray();
                for (int i = 0; i < nSize; i++) {
                    jArrSendData.put(jArr.getJSONObject(i));
                }

                // removeFromJsonArray() is called until the array is empty
                for (int i = 0; i < nSize; i++) {
                    // Each call removes index 0 and returns a shorter copy; nSize calls empty the
                    // array.
                    JSONArray j = removeFromJsonArray(jArr, 0);
                    if (null != j) {
                        jArr = j;
                    }
                }

                sFlush = jArrSendData instanceof JSONArray
                        ? JSONArrayInstrumentation.toString(jArrSendData)
                        : jArrSendData.toString();
                sReFlush = jArr instanceof JSONArray
                        ? JSONArrayInstrumentation.toString(jArr)
                        : jArr.toString();
            }
        } catch (Exception ex) {
            dp("flushData:e: " + ex);
        }

        // Reset
        setAppString(sFnameFlush, sFlush);
        // The batch is saved before sending so AnalyticsHit can be retried by doFlushData(null) if
        // the send fails.
        setAppString(sFnameStore, sReFlush);

        doFlushData(sFlush);
    }

    /**
     * One upload of a batch string; the outcome is carried in sData, which is nulled when the
     * batch is sent or there is nothing to send, and read by ttDone.
     */
    private class AnalyticsHit extends TTask {
        String sData;

        protected AnalyticsHit(String sInData) {
            sData = sInData;
            // Set in the constructor, before the task runs, so flushData calls made meanwhile see
            // the send as running.
            bOnFlushingData = true;
            // The flag is set back to "true" only in ttDone when sData is still present.
            setAppString(sFnameFlushState, "false");
        }

        @Override
        protected Object ttBackground() {
            // An empty batch counts as sent.
            if (sData.equals("[]")) {
                sData = null;
                return null;
            }

            // Production posts to the client's domain over HTTPS; otherwise the staging URL is
            // used.
            String sUrlBase = sUrlStaging;
            if (Core.bProduction) {
                sUrlBase = "https://" + sProductDomain;
            }

            String sUrlTarget = sUrlBase + "/api/" + Core.sClientKey;

            dp("AnalyticsHit:UrlTarget: " + sUrlTarget + ", sData: " + sData);

            // Dry run logs the target and data above and counts the batch as sent without a
            // network call.
            if (bDryRun) {
                sData = null;
                return null;
            }

            HttpsURLConnection cx = null;
            try {
                URL weburl = new URL(sUrlTarget);
                cx = (HttpsURLConnection) URLConnectionInstrumentation.openConnection(weburl.openConnection());
                cx.setConnectTimeout(6000);
                cx.setReadTimeout(6000);
                cx.setRequestProperty("User-Agent", getSdkUserAgent());
                cx.setRequestProperty("Origin", sUrlBase + "/sdk/origin");
                cx.setRequestProperty("Referer", sUrlBase + "/sdk/referer");
                cx.setRequestProperty("Content-Type", "text/plain");
                cx.setRequestMethod("POST");
                cx.setDoOutput(true);
                cx.setUseCaches(false);
                byte[] bData = sData.getBytes("UTF-8");
                cx.setRequestProperty("Content-Length", Integer.toString(bData.length));
                OutputStream os = cx.getOutputStream();
                os.write(bData);
                os.close();

                // Subtracting 199 maps response codes 200 to 208 onto 1 to 9; those read the
                // normal stream and others the error stream.
                int nStatus = cx.getResponseCode() - 199;
                InputStream is = nStatus > 0 && nStatus < 10
                        ? cx.getInputStream()
                        : cx.getErrorStream();
                // No stream keeps sData, so ttDone marks the batch for a retry.
                if (null == is) {
                    return null;
                }

                // Any response that yields a stream counts as delivered, including error
                // responses.
                dp("AnalyticsHit:sData:sent");

                // Reset sent events, don't check the status response
                sData = null;
                is.close();
            } catch (Exception e) {
                // An exception also keeps sData, leading to a retry.
                pe("AnalyticsHit", e);
            } finally {
                if (null != cx) {
                    cx.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void ttDone() {
            // Cleared first so the flushData call below can start a new send.
            bOnFlushingData = false;

            // Data sent or nothing to send? Reset app state to not flushing
            if (null == sData) {
                // The batch is done: the flag and saved batch are cleared so it is not resent.
                setAppString(sFnameFlushState, "false");

                setAppString(sFnameFlush, "");

                // Runs the flush queued while this send was running, now with the store's current
                // events.
                if (bForceDataFlush) {
                    bForceDataFlush = false;
                    flushData(false);
                }

                return;
            }

            // Unsent batch: the next flushData resends the saved batch before touching the store.
            setAppString(sFnameFlushState, "true");
        }
    }

    private void doFlushData(String sFlush) {
        // A null or empty argument means resend the saved batch; with none saved no task is
        // started.
        if (null == sFlush || sFlush.isEmpty()) {
            sFlush = getAppString(sFnameFlush);
            if (null == sFlush || sFlush.isEmpty()) {
                return;
            }
        }

        // The constructor marks sending as running before execution starts.
        AnalyticsHit hit = new AnalyticsHit(sFlush);
        Object[] params = new Object[0];
        // Runs through the instrumentation wrapper when the task is an AsyncTask, otherwise
        // through its own execute.
        if (hit instanceof AsyncTask) {
            AsyncTaskInstrumentation.execute((AsyncTask) hit, params);
        } else {
            hit.execute(params);
        }
    }

    private String getSdkUserAgent() {
        // Gives, for example, "VideoMeasureSdk: 1.2.2, Platform: P, BundleID: B".
        String s = "VideoMeasureSdk: " + sSdkVer;
        s += ", " + "Platform: " + sPlatform;
        s += ", " + "BundleID: " + sBundleId;
        return s;
    }

    public static JSONArray removeFromJsonArray(JSONArray jsonArray, int indexToRemove) {
        // Out-of-range index returns null, so callers keep their current array.
        if (indexToRemove < 0 || indexToRemove >= jsonArray.length()) {
            return null;
        }

        JSONArray jArray = null;

        try {
            JSONArray newJsonArray = new JSONArray();
            jArray = newJsonArray;

            int length = jsonArray.length();

            // Fill the new JSONArray with all values except the one to remove
            for (int i = 0; i < length; i++) {
                if (i != indexToRemove) {
                    newJsonArray.put(jsonArray.get(i));
                }
            }
        } catch (Exception ex) {
            pe("removeFromJsonArray ", ex);
        }

        // Returns a new array and leaves the input unchanged; after an exception the partial copy
        // built so far is returned.
        return jArray;
    }

    protected static void pe(String sType, Exception e) {
        // Logs one line per stack frame through dp, so nothing appears in production.
        StackTraceElement[] arr = e.getStackTrace();
        for (StackTraceElement a : arr) {
            dp(sType + ": Exception thrown from " + a.getMethodName() + " in class " + a.getClassName() + " [on line number " + a.getLineNumber() + " of file " + a.getFileName() + "]");
        }
    }

    private String getHash(String sChar) {
        String sText;

        try {
            // Hex MD5 of the UTF-8 bytes, 32 lowercase characters.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sChar.getBytes("UTF-8"));
            byte[] bytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }

            sText = sb.toString();
        } catch (Exception ex) {
            dp("getMD5:e: " + ex);
            // On failure a random UUID is returned, so the result is not repeatable and a later
            // hash of the same text will not match it.
            sText = UUID.randomUUID().toString();
        }

        return sText;
    }

    // Interfaces to user application
    protected boolean setAppString(String key, String val) {
        // Default does not persist anything; subclasses override this and getAppString to give
        // session, batch and identity values a life beyond the process.
        return false;
    }

    /**
     * Default returns null, which every caller treats like an empty saved value.
     */
    protected String getAppString(String key) {
        return null;
    }

    /**
     * Sent as the "uadev" value of a new session; empty unless overridden.
     */
    protected String getDeviceDetails() {
        return "";
    }

    protected String getVersionApp() {
        return "";
    }

    protected String getVersionSDK() {
        return sSdkVer;
    }
}
