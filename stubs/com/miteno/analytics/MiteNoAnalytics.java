/*
 * Stand-in for the MiteNo analytics SDK's entry class (com.miteno.analytics.MiteNoAnalytics, not
 * served by any registry). The measuring and sending is the SDK's own Core (in the tree); this
 * class gives Core its storage (the app's SharedPreferences) and device details, and the static
 * calls the player uses. Until the first videoLoad hands it a context, storage reads as empty and
 * writes are dropped, as in Core itself.
 */
package com.miteno.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class MiteNoAnalytics extends Core {
    private static final String PREFS = "mitenoanalytics";
    private static final MiteNoAnalytics INSTANCE = new MiteNoAnalytics();

    private Context appContext;

    private MiteNoAnalytics() {
    }

    /** Gives the SDK its context and client settings; the first call also restores the environment. */
    public static synchronized void init(Context context, String platform, String clientKey, String domain, String bundleId, String userId) {
        INSTANCE.attach(context);
        INSTANCE.setClientStuff(platform, clientKey, domain, bundleId, userId);
    }

    private synchronized void attach(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            setLastEnvironment();
        }
    }

    private SharedPreferences prefs() {
        return appContext != null ? appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    @Override
    protected boolean setAppString(String key, String val) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return false;
        }
        return prefs.edit().putString(key, val).commit();
    }

    @Override
    protected String getAppString(String key) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(key, null) : null;
    }

    @Override
    protected String getDeviceDetails() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    @Override
    protected String getVersionApp() {
        if (appContext == null) {
            return "";
        }
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void setEnvironmentProduction(boolean production) {
        INSTANCE.setEnvironmentProduction_(production);
    }

    public static void dryRun(boolean dryRun) {
        INSTANCE.dryRun_(dryRun);
    }

    public static void videoLoad(Context context, String category, String id, String name) {
        INSTANCE.attach(context);
        INSTANCE.videoLoad_(category, id, name);
    }

    public static void videoAttributes(String value) {
        INSTANCE.videoAttributes_(value);
    }

    public static void videoTags(String value) {
        INSTANCE.videoTags_(value);
    }

    public static void videoPlay() {
        INSTANCE.videoPlay_();
    }

    public static void videoPause() {
        INSTANCE.videoPause_();
    }

    public static void videoComplete() {
        INSTANCE.videoComplete_();
    }

    public static void videoBuffer() {
        INSTANCE.videoBuffer_();
    }

    public static void videoPlaying(double position) {
        INSTANCE.videoPlaying_(position);
    }

    public static void videoSeek(long positionMs) {
        INSTANCE.videoSeek_(positionMs);
    }

    public static void videoBitrate(int audioBitrate, int videoBitrate) {
        INSTANCE.videoBitrate_(audioBitrate, videoBitrate);
    }

    public static void videoUnload() {
        INSTANCE.videoUnload_();
    }

    public static void videoError(String code) {
        INSTANCE.videoError_(code);
    }

    public static void videoAdPlay(String id) {
        INSTANCE.videoAdPlay_(id);
    }

    public static void videoAdPause(String id) {
        INSTANCE.videoAdPause_(id);
    }

    public static void videoAdComplete(String id) {
        INSTANCE.videoAdComplete_(id);
    }

    public static void videoAdClicked(String id) {
        INSTANCE.videoAdClicked_(id);
    }

    public static void videoAdSkipped(String id) {
        INSTANCE.videoAdSkipped_(id);
    }

    public static void videoAdError(String code, String message) {
        INSTANCE.videoAdError_(code, message);
    }

    /** Sends whatever is stored now, not waiting for a full batch. */
    public static void forceFlush() {
        INSTANCE.flushData(false);
    }
}
