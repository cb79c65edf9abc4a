/*
 * Adapts a DeferredLogger to EventLogger by queuing one LoggingEvent for each start, message or
 * error; the message and error text are not stored.
 */
package unnamed;

import java.util.Queue;

public final class QueueingLogger implements EventLogger {
    public final DeferredLogger session;
    public final String name;
    public final Queue events;

    public QueueingLogger(DeferredLogger deferredLogger, Queue queue) {
        this.session = deferredLogger;
        this.name = deferredLogger.name;
        this.events = queue;
    }

    @Override
    public final void onStarted() {
        recordEvent();
    }

    @Override
    public final void onMessage(String str) {
        recordEvent();
    }

    @Override
    public final void onError(String str) {
        recordEvent();
    }

    /**
     * Each event records only the owning DeferredLogger and is appended to the queue supplied at
     * construction.
     */
    public final void recordEvent() {
        LoggingEvent stateRecord = new LoggingEvent();
        System.currentTimeMillis();
        stateRecord.logger = this.session;
        Thread.currentThread().getName();
        this.events.add(stateRecord);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
