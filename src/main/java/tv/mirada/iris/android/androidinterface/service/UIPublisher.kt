package tv.mirada.iris.android.androidinterface.service

/**
 * Lets callers ask the UI to refresh and post work to it.
 */
interface UIPublisher {
    /**
     * Asks the UI to redraw.
     */
    fun refresh()
    /**
     * Runs the task on the UI after the given delay.
     */
    fun postDelayed(runnable: Runnable, delayMillis: Long)
    fun post(runnable: Runnable)
}
