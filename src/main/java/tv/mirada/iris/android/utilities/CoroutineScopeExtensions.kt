package tv.mirada.iris.android.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launches a timer that runs [action] after [initialDelay] milliseconds and then again every
 * [period] milliseconds, as long as [period] is positive.
 */
fun CoroutineScope.startTimer(initialDelay: Long, period: Long, action: () -> Unit): Job = launch {
    delay(initialDelay)
    action()
    // A zero or negative period makes this a one-shot timer: action runs once, after initialDelay.
    while (period > 0) {
        delay(period)
        action()
    }
}
