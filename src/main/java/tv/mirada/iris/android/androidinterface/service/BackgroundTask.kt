package tv.mirada.iris.android.androidinterface.service

import java.util.concurrent.ScheduledFuture

/**
 * The `BackgroundTask` class is a [Runnable] that keeps the [ScheduledFuture] it was scheduled with.
 */
abstract class BackgroundTask : Runnable {
    /**
     * The future.
     */
    var future: ScheduledFuture<*>? = null

    /**
     * Wall-clock time of the most recent scheduling, in epoch milliseconds, set by the scheduler.
     * 0 means the task has never been scheduled.
     */
    var lastFireDateMillis: Long = 0

    /**
     * The delay between this task and the next one in seconds.
     */
    open var delay: Int = 0

    /**
     * The initial delay before executing this task in seconds.
     */
    var initialDelay: Int = 0

    /**
     * Cancels the future related to this task with the given flag.
     *
     * @param interrupt true to interrupt the related inner thread.
     */
    fun cancelFuture(interrupt: Boolean) {
        // Does nothing if the task was never scheduled.
        if (future != null) {
            future!!.cancel(interrupt)
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // Identifies the instance by its hashCode, since subclasses keep this label.
        sb.append("BackgroundTask").append('@').append(hashCode()).append(
            '{'
        )
        sb.append(" lastFireDateMillis=").append(lastFireDateMillis).append(", delay=").append(
            delay
        ).append(", initialDelay=").append(initialDelay)
        sb.append('}')
        return sb.toString()
    }
}
