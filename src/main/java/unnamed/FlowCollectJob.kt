package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * Runs the call once per element received; returns only after the channel is closed and drained.
 */
suspend fun flowCollectJob(source: Channel<Unit>) {
    // Cancels the channel once iteration ends, normally or with an error
    source.consumeEach {
        io.sentry.hints.i.j()
    }
}
