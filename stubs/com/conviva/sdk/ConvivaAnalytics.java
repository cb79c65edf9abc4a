/*
 * Stand-in for the Conviva SDK's entry class (com.conviva.sdk, not served by any registry). It
 * sends nothing anywhere: it keeps the customer key and the app's foreground state, and builds the
 * local session recorders below. Only the members the app calls are here.
 */
package com.conviva.sdk;

import android.content.Context;

public final class ConvivaAnalytics {
    private static String customerKey;
    private static boolean initialized;
    private static boolean appForeground = true;

    private ConvivaAnalytics() {
    }

    public static synchronized void init(Context context, String key) {
        customerKey = key;
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized String getCustomerKey() {
        return customerKey;
    }

    public static ConvivaVideoAnalytics buildVideoAnalytics(Context context) {
        return new ConvivaVideoAnalytics();
    }

    public static ConvivaAdAnalytics buildAdAnalytics(Context context, ConvivaVideoAnalytics videoAnalytics) {
        return new ConvivaAdAnalytics(videoAnalytics);
    }

    public static synchronized void reportAppBackgrounded() {
        appForeground = false;
    }

    public static synchronized void reportAppForegrounded() {
        appForeground = true;
    }

    public static synchronized boolean isAppForeground() {
        return appForeground;
    }

    public static synchronized void release() {
        initialized = false;
        customerKey = null;
    }
}
