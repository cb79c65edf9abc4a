package unnamed

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that sends a [TimeMessage] carrying [time] through [sender]. */
internal fun timedEmitLambda(
    sender: MessageSender,
    time: Long
): suspend CoroutineScope.() -> Unit = {
    MessageSender.send(sender, TimeMessage(time), TimeReporter.TARGET)
}
