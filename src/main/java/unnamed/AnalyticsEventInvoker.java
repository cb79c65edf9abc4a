/*
 * Carries one event time, one DecoderCounters and an integer kind as a ListenerSet.Event, so the
 * same decoder report can be delivered to each listener in a ListenerSet. When invoked, it casts
 * the listener to AnalyticsListener and forwards the stored pair to one of four static
 * DefaultAnalyticsCollector methods, picked by the kind.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    /**
     * Picks the target in invoke: 0, 1 and 2 each map to their own method, and any other value,
     * negative ones included, goes to the default branch.
     */
    public final int eventKind;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters decoderCounters;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int eventKind, DecoderCounters decoderCounters) {
        this.eventKind = eventKind;
        this.eventTime = eventTime;
        this.decoderCounters = decoderCounters;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.eventKind;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        DecoderCounters decoderCounters = this.decoderCounters;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.l0(eventTime, decoderCounters, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.l(eventTime, decoderCounters, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.e0(eventTime, decoderCounters, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.a0(eventTime, decoderCounters, (AnalyticsListener) obj);
                return;
        }
    }
}
