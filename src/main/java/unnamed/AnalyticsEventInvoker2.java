/*
 * Carries one event time, format and decoder reuse evaluation, and forwards them to each analytics
 * listener that ListenerSet passes to invoke. The kind set at construction picks the target: 0
 * goes to DefaultAnalyticsCollector.F, and any other value goes to DefaultAnalyticsCollector.d.
 * Each receives the three stored values and the listener.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    /**
     * Selects the dispatch in invoke; only 0 is singled out, and every other value takes the
     * default branch.
     */
    public final int kind;
	public final AnalyticsListener.EventTime eventTime; 
	public final Format format;
	public final DecoderReuseEvaluation reuseEvaluation;

    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation reuseEvaluation, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.format = format;
        this.reuseEvaluation = reuseEvaluation;
    }

    /**
     * Called once per listener; each listener must be an AnalyticsListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        int i = this.kind;
        Format format = this.format;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        DecoderReuseEvaluation decoderReuseEvaluation = this.reuseEvaluation;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.F(eventTime, format, decoderReuseEvaluation, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.d(eventTime, format, decoderReuseEvaluation, (AnalyticsListener) listener);
                return;
        }
    }
}
