/*
 * Delivers a playback error, together with the event time it happened at, to one AnalyticsListener
 * when an ExoPlayer ListenerSet notifies its listeners. kind picks which static
 * DefaultAnalyticsCollector callback is used: 0 calls r0, and any other value calls v. Each invoke
 * call passes the same stored time and error.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackErrorEvent implements ListenerSet.Event {

    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public PlaybackErrorEvent(AnalyticsListener.EventTime eventTime, PlaybackException error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        PlaybackException error = this.error;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.r0(eventTime, error, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.v(eventTime, error, (AnalyticsListener) listener);
                return;
        }
    }
}
