/*
 * Runs background work on a 32-thread scheduled pool, forwards post, postDelayed and release to
 * the injected DelayedExecutor, and keeps a list of repeating tasks so that clearCache can cancel
 * them together. One-shot work goes through execute or scheduleAfter. Tasks that carry their own
 * future go through scheduleWithDelay or submitTask, which store the ScheduledFuture and the
 * wall-clock start time on the task. execute and the schedule methods silently drop work once the
 * pool is shut down.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.util.BackgroundThreadFactory;
import tv.mirada.iris.android.androidinterface.service.BackgroundTask;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundTasksService extends ServiceBase implements AsyncExecutor, TaskCanceller {
    public final ScheduledThreadPoolExecutor serialExecutor;
    /**
     * Guarded by its own monitor; holds the tasks registered through submitTask until clearCache
     * cancels them and empties it.
     */
    public final ArrayList pendingTasks;
    public final ScheduledThreadPoolExecutor taskExecutor;
    public final DelayedExecutor publisher;

    public BackgroundTasksService(DelayedExecutor delayedExecutor) {
        super("BackgroundTasksService", 0);
        Intrinsics.checkNotNullParameter(delayedExecutor, "publisher");
        this.publisher = delayedExecutor;
        // Single-thread pool, so any tasks given to it would run one at a time in submission
        // order.
        this.serialExecutor = new ScheduledThreadPoolExecutor(1, new BackgroundThreadFactory());
        this.pendingTasks = new ArrayList();
        // A scheduled pool never grows past its core threads, so at most 32 tasks run at once.
        this.taskExecutor = new ScheduledThreadPoolExecutor(32, new BackgroundThreadFactory());
    }

    @Override
    public final void clearCache() {
        // Holding the list's monitor stops submitTask from adding a task between the cancel loop
        // and clear, which would drop that task without cancelling it.
        synchronized (this.pendingTasks) {
            Iterator it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                ((BackgroundTask) it.next()).cancel(false);
            }
            this.pendingTasks.clear();
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "command");
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.taskExecutor;
        // A shut-down ScheduledThreadPoolExecutor would reject the command with
        // RejectedExecutionException; this check drops the command instead, so callers see no
        // exception.
        if (!scheduledThreadPoolExecutor.isShutdown()) {
            scheduledThreadPoolExecutor.execute(runnable);
        }
    }

    @Override
    public final void release() {
        this.publisher.release();
    }

    @Override
    public final void post(Runnable runnable) {
        this.publisher.post(runnable);
    }

    @Override
    public final void postDelayed(Runnable runnable, long j) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.publisher.postDelayed(runnable, j);
    }

    public final void runOnLifecycle(DialogCallback lifecycleOwner, ResultListener resultListener, ResultProvider resultProvider) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycle");
        this.taskExecutor.execute(new LifecycleTask(resultListener, lifecycleOwner, 8, this, resultProvider));
    }

    public final void scheduleAfter(Runnable runnable, int i) {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.taskExecutor;
        if (!scheduledThreadPoolExecutor.isShutdown()) {
            // The delay is in seconds: 5 runs the runnable once, about 5 s later.
            scheduledThreadPoolExecutor.schedule(runnable, i, TimeUnit.SECONDS);
        }
    }

    public final void scheduleAfterSeconds(int i, BackgroundTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        scheduleWithDelay(task, i, TimeUnit.SECONDS);
    }

    public final void scheduleWithDelay(BackgroundTask task, int i, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        task.cancel(false);
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.taskExecutor;
        if (!scheduledThreadPoolExecutor.isShutdown()) {
            task.future = scheduledThreadPoolExecutor.schedule(task, i, timeUnit);
            // scheduledAt records wall-clock milliseconds when the schedule was made, not when the
            // task will run; neither field changes if the pool is shut down.
            task.scheduledAt = System.currentTimeMillis();
        }
    }

    public final void scheduleRepeating(BackgroundTask task, int i, int i2) {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.taskExecutor;
        if (!scheduledThreadPoolExecutor.isShutdown()) {
            // Argument order: i2 is the initial delay and i is the fixed delay from the end of one
            // run to the start of the next, both in seconds. A delay of zero or less makes
            // scheduleWithFixedDelay throw IllegalArgumentException.
            task.future = scheduledThreadPoolExecutor.scheduleWithFixedDelay(new MultiTaskRunnable(task, 12), i2, i, TimeUnit.SECONDS);
            task.scheduledAt = System.currentTimeMillis();
        }
    }

    public final void submitTask(BackgroundTask task, int i, int i2) {
        Intrinsics.checkNotNullParameter(task, "task");
        synchronized (this.pendingTasks) {
            task.initialDelay = i;
            task.setInterval(i2);
            // The parameters swap here: submitTask(t, 5, 60) stores initialDelay 5 and interval
            // 60, then calls scheduleRepeating(t, 60, 5), so the first run comes after 5 s and
            // each later run starts 60 s after the previous one ends.
            scheduleRepeating(task, i2, i);
            // The task is added even when the pool is shut down and nothing was scheduled, so
            // clearCache still reaches it.
            this.pendingTasks.add(task);
        }
    }
}
