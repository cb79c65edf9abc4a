package tv.mirada.iris.android.utilities

/**
 * Common interface for elapsed timers.
 */
interface ElapsedTimer {
    /**
     * Current state of the timer.
     */
    enum class State { PAUSED, RUNNING, CANCELLED, FINISHED }
}
