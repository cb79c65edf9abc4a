package unnamed

import kotlinx.coroutines.delay

/**
 *  A countdown job that decrements a count value every second.
 *
 *  The count starts at [startValue] and is decremented by one every second until it reaches zero,
 *  at which point the active state is set to false. Nothing happens if the active state is false
 *  when the job starts.
 */
class CountdownJob(
    private val isActive: kq5<Boolean>,
    private val countdown: xp5,
    private val startValue: Int,
) {
    /**
     * Suspends about one second per step, e.g. a startValue of 3 takes roughly 3 seconds. A
     * startValue of zero or below resets the count and never clears the active flag.
     */
    suspend fun run() {
        if (!isActive.value) { return }

        countdown.intValue = startValue
        while (countdown.intValue > 0) {
            delay(1000L)
            countdown.intValue -= 1
            if (countdown.intValue == 0) {
                isActive.value = false
            }
        }

    }
}
