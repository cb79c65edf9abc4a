package tv.mirada.iris.android.utilities

import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * Waits until [millis] of running time have passed, counted in steps of [step]. It starts paused:
 * a step spent paused does not count, so pause and resume take effect at step granularity.
 */
class DefaultTimeWaitCondition(private val millis: Long, private val step: Duration) : TimeWaitCondition {

    @Volatile
    private var running = false

    fun pause() {
        running = false
    }

    fun resume() {
        running = true
    }

    suspend fun await() {
        val stepMillis = step.inWholeMilliseconds
        var waited = 0L
        while (waited < millis) {
            delay(stepMillis)
            if (running) waited += stepMillis
        }
    }
}
