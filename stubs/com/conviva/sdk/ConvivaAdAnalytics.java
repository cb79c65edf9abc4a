/*
 * Stand-in for the Conviva SDK's ad session (com.conviva.sdk, not served by any registry): it
 * keeps the current ad's info, metrics and state in memory and reports nothing.
 */
package com.conviva.sdk;

import java.util.HashMap;
import java.util.Map;

public class ConvivaAdAnalytics {
    private static int nextSessionId = 1;

    private final ConvivaVideoAnalytics videoAnalytics;
    private int sessionId = ConvivaVideoAnalytics.NO_SESSION_KEY;
    private final Map<String, Object> adInfo = new HashMap<>();
    private final Map<String, Object> adPlayerInfo = new HashMap<>();
    private final Map<String, Object[]> metrics = new HashMap<>();
    private String lastError;

    public ConvivaAdAnalytics(ConvivaVideoAnalytics videoAnalytics) {
        this.videoAnalytics = videoAnalytics;
    }

    public synchronized void setAdInfo(Map<String, Object> info) {
        if (info != null) {
            adInfo.putAll(info);
        }
    }

    public synchronized void setAdPlayerInfo(Map<String, Object> info) {
        if (info != null) {
            adPlayerInfo.putAll(info);
        }
    }

    public synchronized void reportAdLoaded() {
        startSession();
    }

    public synchronized void reportAdStarted(Map<String, Object> info) {
        setAdInfo(info);
        startSession();
    }

    private void startSession() {
        if (sessionId == ConvivaVideoAnalytics.NO_SESSION_KEY) {
            synchronized (ConvivaAdAnalytics.class) {
                sessionId = nextSessionId++;
            }
        }
    }

    public synchronized void reportAdMetric(String key, Object... values) {
        metrics.put(key, values);
    }

    public synchronized void reportAdSkipped() {
        endSession();
    }

    public synchronized void reportAdEnded() {
        endSession();
    }

    /**
     * The severity is ignored and only the message is kept, whereas the SDK reports the error with
     * its severity.
     */
    public synchronized void reportAdError(String message, ConvivaSdkConstants.ErrorSeverity severity) {
        lastError = message;
    }

    public synchronized void reportAdFailed(String message, Map<String, Object> info) {
        lastError = message;
        setAdInfo(info);
        endSession();
    }

    private void endSession() {
        sessionId = ConvivaVideoAnalytics.NO_SESSION_KEY;
        adInfo.clear();
        metrics.clear();
    }

    /** The running ad session's id, or -2 when no ad session runs. */
    public synchronized int getSessionId() {
        return sessionId;
    }

    public synchronized String getLastError() {
        return lastError;
    }

    public synchronized void release() {
        endSession();
        adPlayerInfo.clear();
    }
}
