/*
 * Listener event that hands one event time, a window index and a position in milliseconds to a
 * static DefaultAnalyticsCollector callback. ListenerSet calls invoke once for each registered
 * listener, and kind picks which of two callbacks gets the values.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent4 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final long positionMs;
    public final int windowIndex;
    /**
     * Set to 0 by the (EventTime, long, int) constructor and to 1 by the (EventTime, int, long)
     * one, so argument order alone decides which callback invoke calls.
     */
    public final int kind;

    public AnalyticsEvent4(AnalyticsListener.EventTime eventTime, long positionMs, int windowIndex) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.positionMs = positionMs;
        this.windowIndex = windowIndex;
    }

    public AnalyticsEvent4(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    @Override
    public final void invoke(Object obj) {
        // Any kind other than 0 goes to P, and both branches cast the listener to
        // AnalyticsListener.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.k(this.eventTime, this.windowIndex, this.positionMs, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.P(this.eventTime, this.windowIndex, this.positionMs, (AnalyticsListener) obj);
                break;
        }
    }
}
