/*
 * Packages startTimer's arguments as a suspend function object; invoking it launches the timer in
 * the given scope and returns its Job at once. A non-positive period runs the action only once.
 */
package tv.mirada.iris.android.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class CoroutinesStartTimerClosure(
    private val initialDelay: Long,
    private val period: Long,
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job = scope.startTimer(initialDelay, period, action)
}
