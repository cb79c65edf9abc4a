/*
 * Runs one of two steps that put a worker in the foreground, chosen by action. Action 0 sets
 * future to the worker's asynchronous foreground-info result. Any other action waits on future and
 * requires a non-null ForegroundDetails. It then marks the worker to run in foreground and queues
 * a NotificationTask on the updater's task executor with a fresh future, which
 * foregroundUpdateFuture is set from. A failure on that path, including a missing result, becomes
 * an exception on the wrapper's foregroundUpdateFuture instead of escaping run.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.util.UUID;

/**
 * A {@link Runnable} to update the {@link ListenableWorker}'s foreground state.
 */

public final class ForegroundUpdateRunnable implements Runnable {

    /**
     * Selects the branch taken in run: 0 fetches the foreground info, and any other value applies
     * it.
     */
    public final int action;
    public final WorkerRunner workerWrapper;
    public final ResultFuture future;

    public ForegroundUpdateRunnable(WorkerRunner workerWrapper, ResultFuture future, int action) {
        this.action = action;
        this.workerWrapper = workerWrapper;
        this.future = future;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                this.future.setFuture(this.workerWrapper.worker.getForegroundInfoAsync());
                return;
            default:
                try {
                    ForegroundDetails foregroundInfo = (ForegroundDetails) this.future.get();
                    if (foregroundInfo == null) {
                        String message = "Worker was marked important (%s) but did not provide ForegroundInfo";
                        throw new IllegalStateException(String.format(message, this.workerWrapper.workSpec.workerClassName));
                    }

                    CompanionHelper logger = CompanionHelper.getInstance();
                    int tag = WorkerRunner.TAG;
                    String.format("Updating notification for %s", this.workerWrapper.workSpec.workerClassName);
                    logger.debug();
                    ListenableWorker worker = this.workerWrapper.worker;
                    worker.setRunInForeground(true);
                    ResultFuture foregroundUpdateFuture = this.workerWrapper.foregroundUpdateFuture;
                    NotificationUpdater notificationUpdater = this.workerWrapper.foregroundUpdater;
                    Context context = this.workerWrapper.context;
                    UUID id = worker.getId();
                    NotificationUpdaterImpl notificationUpdaterImpl = (NotificationUpdaterImpl) notificationUpdater;
                    notificationUpdaterImpl.getClass();
                    ResultFuture updateFuture = new ResultFuture();
                    ((TaskQueue) notificationUpdaterImpl.taskExecutor).execute(new NotificationTask(notificationUpdaterImpl, updateFuture, id, foregroundInfo, context, 1));
                    foregroundUpdateFuture.setFuture(updateFuture);
                } catch (Throwable e) {
                    this.workerWrapper.foregroundUpdateFuture.setException(e);
                }
                return;
        }
    }
}
