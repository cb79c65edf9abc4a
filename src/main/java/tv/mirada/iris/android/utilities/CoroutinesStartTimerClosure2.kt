/*
 * Same as CoroutinesStartTimerClosure: invoking it launches startTimer in the given scope and
 * returns its Job without waiting. A period of zero or less means a single run.
 */
package tv.mirada.iris.android.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class CoroutinesStartTimerClosure2(
    private val initialDelay: Long,
    private val period: Long,
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job = scope.startTimer(initialDelay, period, action)
}
