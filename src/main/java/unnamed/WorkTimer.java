/*
 * Keeps one pending timeout per work id on a single scheduler thread, with the task and callback
 * maps guarded by one lock. Starting a timer replaces the registered task and callback for that
 * id, and cancelling removes both map entries.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a timeout per id and keeps the callback registered for it.
 */
public final class WorkTimer {
    static {
        CompanionHelper.tag("WorkTimer");
    }

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
            new WorkTimerThreadFactory(this));

    public final HashMap timerTasks = new HashMap();

    public final HashMap timerCallbacks = new HashMap();

    public final Object lock = new Object();

    public final void startTimer(String workSpecId, TimeoutCallback callback) {
        synchronized (lock) {
            CompanionHelper logger = CompanionHelper.get();
            String.format("Starting timer for %s", workSpecId);
            logger.log();
            // Cancelling first leaves at most one registered task and callback per id.
            cancelTimer(workSpecId);
            TimeoutTask timeoutRunnable = new TimeoutTask(this, workSpecId);
            timerTasks.put(workSpecId, timeoutRunnable);
            timerCallbacks.put(workSpecId, callback);
            // Fires after 600000 ms, which is ten minutes.
            executor.schedule(timeoutRunnable, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    public final void cancelTimer(String workSpecId) {
        synchronized (lock) {
            // Only an id with a registered task has its callback removed; unknown ids change
            // nothing.
            if (((TimeoutTask) timerTasks.remove(workSpecId)) != null) {
                CompanionHelper logger = CompanionHelper.get();
                String.format("Stopping timer for %s", workSpecId);
                logger.log();
                timerCallbacks.remove(workSpecId);
            }
        }
    }
}
