package unnamed

/** Waits for the first event that comes at least the configured minimum interval after [first]. */
internal fun awaitInputEventAfter(first: ButtonItem): suspend EventScope.() -> ButtonItem = {
    val deadline = first.uptimeMillis + configuration.minIntervalMillis
    var lastInputEvent: ButtonItem

    do {
        // Every event is read; those earlier than the deadline are discarded, and the first at or
        // after it is returned.
        val event = awaitPointerEvent()
        lastInputEvent = event
    } while (event.uptimeMillis < deadline)

    lastInputEvent
}
