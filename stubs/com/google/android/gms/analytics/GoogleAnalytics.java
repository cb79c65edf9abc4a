// Stand-in for Google Analytics (play-services-analytics, not served): keeps the trackers that the
// app makes and the hits they send in memory, on this device only; nothing leaves the process.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;
    private final List<Tracker> trackers = new ArrayList<>();

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics(context);
        return instance;
    }

    /** A tracker for the given tracking id; its client id is this install's id. */
    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(context, trackingId);
        trackers.add(tracker);
        return tracker;
    }
}
