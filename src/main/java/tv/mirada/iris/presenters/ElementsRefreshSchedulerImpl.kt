/*
 * Schedules one delayed callback on a coroutine scope for a component, an index or a page. Each
 * schedule method turns its input into a delay in milliseconds, passes it to startTimer and
 * returns it. startTimer cancels the job in updateJob before launching a new one, so each instance
 * has at most one pending callback. The component and page paths subtract the clock's current time
 * from a refresh time given by the refresh calculator.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.service.ElementsRefreshCalculator
import tv.mirada.iris.android.androidinterface.util.ElementsRefreshCalculatorImpl
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime

/**
 * Coroutine timer based implementation of [ElementsRefreshScheduler].
 */
class ElementsRefreshSchedulerImpl(
        clock: SystemCurrentTime,
        refreshCalculator: ElementsRefreshCalculatorImpl,
        val scope: CoroutineScope
) : ElementsRefreshScheduler {

    val clock: Clock = clock
    val refreshCalculator: ElementsRefreshCalculator = refreshCalculator
    var updateJob: Job? = null

    override fun scheduleComponent(data: ElementsComponentData, action: () -> Unit): Long {
        // Returns -1 when the refresh start or period is missing, without starting a timer or
        // cancelling the current one.
        val refreshStart = data.refreshStart ?: return -1
        val refreshPeriod = data.refreshPeriod ?: return -1
        val next = refreshCalculator.nextRefreshTime(refreshStart, refreshPeriod)
        // For example, next at 10 000 ms and a clock at 9 400 ms give 600. A time already past
        // gives a negative delay, which delay treats as zero, so the action runs at once.
        val delay = next!!.time - clock.currentTimeMillis()
        startTimer(delay, action)
        return delay
    }

    override fun scheduleIndex(index: Int, action: () -> Unit): Long {
        // Index 3 gives 3000 ms, and index 0 runs at once.
        val delay = index.toLong() * 1000
        startTimer(delay, action)
        return delay
    }

    override fun schedulePage(page: ElementsPage, action: () -> Unit): Long {
        val next = refreshCalculator.refreshTimeFor(page)
        val delay = next!!.time - clock.currentTimeMillis()
        startTimer(delay, action)
        return delay
    }

    override fun cancel() {
        updateJob?.cancel()
        updateJob = null
    }

    fun startTimer(delay: Long, action: () -> Unit) {
        // A new schedule call drops any earlier action that has not fired yet.
        updateJob?.cancel()
        updateJob = scope.launch {
            delay(delay)
            action()
            // No repeat interval: the action runs once
            val interval = -1L
            while (interval > 0) {
                delay(interval)
                action()
            }
        }
    }
}
