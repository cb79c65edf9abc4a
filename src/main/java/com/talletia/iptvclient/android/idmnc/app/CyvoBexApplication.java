package com.talletia.iptvclient.android.idmnc.app;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl;

import tv.mirada.iris.android.televisa.application.InspireApplication;

/**
 * The application of the legacy app. It extends the Iris application, so the one Application
 * class in the manifest satisfies both the legacy casts to CyvoBexApplication and the Iris casts
 * to InspireApplication. Hilt's generated base is not made here (no annotation processing runs),
 * so the few app-wide objects are built by hand.
 */
public class CyvoBexApplication extends InspireApplication {

    private static final String GA_TRACKING_ID = "UA-XXXXXXXX-1";

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // The Firebase-backed analytics singleton must be set up with a context before any screen
        // logs through it.
        AnalyticsManager.getInstance(this);
        NowAnalyticsImpl.getInstance().initialize(this);
    }

    /**
     * The app's Google Analytics tracker, made on first use and shared by every caller.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID);
        }
        return mTracker;
    }

    /**
     * The analytics client id of this install, sent along with content events.
     */
    public String getClientID() {
        return getDefaultTracker().get("&cid");
    }

    /**
     * Turns the protected key of a stream's config into the plain DRM key. The conversion lives in
     * the app's native library.
     */
    public native String getKeyPlain(String key);
}
