package unnamed;

import android.os.SystemClock;

/**
 * Keeps the time of the user's last interaction with the app, which the main activity reports on
 * every touch or key.
 */
public final class SessionTracker {
    public static final SessionTracker INSTANCE = new SessionTracker();

    /** Elapsed-realtime milliseconds of the last interaction; 0 before the first one. */
    public volatile long lastInteractionTime;

    private SessionTracker() {
    }

    public void onUserInteraction() {
        lastInteractionTime = SystemClock.elapsedRealtime();
    }
}
