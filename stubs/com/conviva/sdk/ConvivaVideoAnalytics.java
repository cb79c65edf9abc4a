/*
 * Stand-in for the Conviva SDK's video session (com.conviva.sdk, not served by any registry): it
 * keeps the session's content info, player, state and last error in memory and reports nothing.
 */
package com.conviva.sdk;

import java.util.HashMap;
import java.util.Map;

public class ConvivaVideoAnalytics {
    /** The id of a video session that is not running. */
    public static final int NO_SESSION_KEY = -2;

    private static int nextSessionId = 1;

    private int sessionId = NO_SESSION_KEY;
    private Object player;
    private final Map<String, Object> contentInfo = new HashMap<>();
    private Map<String, Object> adBreakInfo;
    private String lastError;
    private ConvivaSdkConstants.ErrorSeverity lastErrorSeverity;

    /**
     * The SDK attaches to a supported player here to collect its events, whereas this stub only
     * keeps the object.
     */
    public synchronized void setPlayer(Object player) {
        this.player = player;
    }

    public synchronized Object getPlayer() {
        return player;
    }

    public synchronized void reportPlaybackRequested(Map<String, Object> info) {
        if (sessionId == NO_SESSION_KEY) {
            synchronized (ConvivaVideoAnalytics.class) {
                sessionId = nextSessionId++;
            }
        }
        if (info != null) {
            contentInfo.putAll(info);
        }
    }

    public synchronized void setContentInfo(Map<String, Object> info) {
        if (info != null) {
            contentInfo.putAll(info);
        }
    }

    public synchronized void reportPlaybackError(String message, ConvivaSdkConstants.ErrorSeverity severity) {
        lastError = message;
        lastErrorSeverity = severity;
    }

    public synchronized void reportPlaybackEnded() {
        sessionId = NO_SESSION_KEY;
        contentInfo.clear();
        adBreakInfo = null;
    }

    /**
     * adPlayer and adType are ignored and only info is kept, whereas the SDK reports the break
     * with its player and type.
     */
    public synchronized void reportAdBreakStarted(ConvivaSdkConstants.AdPlayer adPlayer, ConvivaSdkConstants.AdType adType, Map<String, Object> info) {
        adBreakInfo = info != null ? new HashMap<>(info) : new HashMap<String, Object>();
    }

    public synchronized void reportAdBreakEnded() {
        adBreakInfo = null;
    }

    public synchronized int getSessionId() {
        return sessionId;
    }

    public synchronized String getLastError() {
        return lastError;
    }

    public synchronized void release() {
        reportPlaybackEnded();
        player = null;
    }
}
