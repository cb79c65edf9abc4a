package tv.mirada.iris.android.androidinterface.service

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.SingleThreadExecutor
import tv.mirada.iris.android.androidinterface.util.BackgroundThreadFactory


/**
 * The `BackgroundTasksService` class runs background tasks.
 */
open class BackgroundTasksService
/**
 * Instantiates a new background threads executor.
 *
 * @param publisher The UI publisher to use.
 */
    (
        private val publisher: UIPublisher
) : Service("BackgroundTasksService", 0), MiradaExecutor, SingleThreadExecutor {
    // A single worker thread keeps update tasks and execute2 jobs in submission order.
    private val singleThreadExecutor = ScheduledThreadPoolExecutor(1, BackgroundThreadFactory())

    /**
     * The list containing the registered tasks.
     */

    internal val tasks = ArrayList<BackgroundTask>()
    /**
     * The thread pool executor used to schedule tasks.
     */
    val taskExecutor = ScheduledThreadPoolExecutor(32, BackgroundThreadFactory())

    /** The pool that services schedule their own work on. */
    val executor: ScheduledThreadPoolExecutor
        get() = taskExecutor

    // Runs the task once after interval seconds; it does not repeat.
    override fun scheduleTask(interval: Int, task: BackgroundTask) {
        scheduleOnce(task, interval, TimeUnit.SECONDS)
    }

    override fun refresh() {
        publisher.refresh()
    }

    override fun flushUi() {
        publisher.refresh()
    }

    /**
     * Adds a repeating task to the queue with the delay between executions and the delay to start execution.
     *
     * @param task          the task
     * @param initialDelay  the initial delay in seconds
     * @param delayInterval the delay between executions in seconds
     */
    fun addRepeatingTask(task: BackgroundTask, initialDelay: Int, delayInterval: Int) {
        // The task is registered under the lock so that cancelAll can cancel it later.
        synchronized(tasks) {
            task.initialDelay = initialDelay
            task.delay = delayInterval
            scheduleFixedDelay(task, delayInterval, initialDelay)
            tasks.add(task)
        }
    }

    /**
     * Schedule a run of the provided runnable in the task executor after the provided interval length expressed in seconds.
     * If the executor is shutdown, this job will be not executed.
     *
     * @param runnable the runnable to run.
     * @param interval the interval length in seconds.
     */
    fun scheduleRunnable(runnable: Runnable?, interval: Int) {
        val executor = taskExecutor
        // Once the executor is shut down, the runnable is silently dropped.
        if (!executor.isShutdown) {
            taskExecutor.schedule(runnable, interval.toLong(), TimeUnit.SECONDS)
        }
    }

    /**
     * Schedule the provided task to be executed once at a later time.
     *
     * @param task          the task.
     * @param delaySeconds  the delay.
     * @param delayInterval the time unit of the delay.
     */
    fun scheduleOnce(task: BackgroundTask, delaySeconds: Int, delayInterval: TimeUnit) {
        // Cancels any earlier schedule without interrupting, so rescheduling never leaves two
        // pending runs.
        task.cancelFuture(false)
        val executor = taskExecutor
        if (!executor.isShutdown) {
            task.future = executor.schedule(task, delaySeconds.toLong(), delayInterval)
            // Records when the task was scheduled, not when it actually fires.
            task.lastFireDateMillis = System.currentTimeMillis()
        }
    }

    /**
     * Schedule a new task with a fixed delay between the execution of the end of the current task and the beginning of
     * the following one.
     *
     * @param task         the task.
     * @param delaySeconds the delay between each execution.
     * @param initialDelay the initial delay.
     */
    internal fun scheduleFixedDelay(task: BackgroundTask, delaySeconds: Int, initialDelay: Int) {
        val executor = taskExecutor
        if (!executor.isShutdown) {
            // The task is wrapped before scheduling. The stored future belongs to the wrapper, so
            // cancelling it stops the repetition.
            task.future = executor.scheduleWithFixedDelay(
                { task.run() },
                initialDelay.toLong(),
                delaySeconds.toLong(),
                TimeUnit.SECONDS
            )
            // For fixed-delay tasks this is the time of scheduling, not of the first run.
            task.lastFireDateMillis = System.currentTimeMillis()
        }
    }

    override fun executeRequest(
        userInterface: MiradaLifecycle,
        request: MiradaRequest<*, *>?,
        uiCallback: MiradaCallback<*, *>?
    ) {
        // Runs on the pool, bypassing the shutdown check that execute makes.
        taskExecutor.execute {
            // The request runs here; its result reaches the callback on the UI side only while
            // the requesting screen is still active (started).
            val result = request?.execute()
            publisher.post { if (userInterface.isResumed) uiCallback?.onResult(result) }
        }
    }

    override fun cancelAll() {
        synchronized(tasks) {
            // Running tasks are not interrupted; only their future runs are cancelled.
            for (task in tasks) {
                task.cancelFuture(false)
            }
            tasks.clear()
        }
    }

    override fun executeUpdate(interval: Int, task: BackgroundTask) {
        task.delay = interval
        // Uses the single-thread executor, with no shutdown check.
        task.future = singleThreadExecutor.schedule(task, interval.toLong(), TimeUnit.SECONDS)
        task.lastFireDateMillis = System.currentTimeMillis()
    }

    override fun execute(runnable: Runnable) {
        val executor = taskExecutor

        if (!executor.isShutdown) {
            // Runnables submitted after shutdown are dropped without an error.
            taskExecutor.execute(runnable)
        }
    }

    override fun postDelayed(runnable: Runnable, delay: Long) {
        // The delay goes to the UI publisher on the UI side, not to the executors.
        publisher.postDelayed(runnable, delay)
    }

    override fun postTask(callback: MiradaLifecycle?, action: Runnable?) {
        publisher.post { if (callback == null || callback.isResumed) action?.run() }
    }

    override fun execute2(runnable: Runnable) {
        // Ordered with executeUpdate tasks on the single worker thread.
        singleThreadExecutor.execute(runnable)
    }

    override fun post(runnable: Runnable) {
        publisher.post(runnable)
    }

    companion object
}
