package tv.mirada.iris.android.androidinterface

import tv.mirada.iris.android.androidinterface.service.BackgroundTask

/**
 * Interface for a single threaded executor
 */

interface SingleThreadExecutor {

    /**
     * Hands a task to the executor's single thread, so tasks run one after another.
     */
    fun execute2(runnable: Runnable)

    /**
     * Schedules the update task to run after the given delay on the same thread.
     */
    fun executeUpdate(delay: Int, updateTask: BackgroundTask)

}
