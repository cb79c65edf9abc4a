package unnamed

import kotlinx.coroutines.delay

/**
 * Waits for 10 seconds, then calls [NetworkStateMonitor.pause] on [scope].
 */
suspend fun delayedCleanupCoroutine(
    scope: NetworkStateMonitor
) {
    // Delay for 10 seconds
    delay(10000L)
    // Runs only if the coroutine is not cancelled during the delay.
    scope.pause()
}
