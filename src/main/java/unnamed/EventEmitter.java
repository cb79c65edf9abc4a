/*
 * Forwards events to a sink built with buffer arguments 0 and 16 and a drop-oldest policy; emit
 * returns the suspension marker when the sink suspends, otherwise Unit.
 */
package unnamed;

import tv.mirada.iris.android.androidcomponents.common.Resumable;

public final class EventEmitter implements EventSink {
    public final ResultSink events;

    public EventEmitter() {
        this.events = LazyUtils.newSharedFlow(0, 16, OverflowPolicy.DROP_OLDEST, 1);
    }

    public final Object emit(EmittedEvent event, Resumable continuation) {
        Object result = events.emit(event, continuation);
        if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
