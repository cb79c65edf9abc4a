/*
 * Runnable whose type chooses the work. Type 0 treats target as a SessionTracker: on the worker
 * thread it records engagement at the current elapsed-realtime clock and stores the last active
 * time. Any other type treats target as an UploadScheduler, logs, and starts an upload.
 */
package unnamed;

import android.os.SystemClock;

public final class DelayedTask extends ScheduledRunnable {
    public final int type;
    public final Object target;

    public DelayedTask(Object target, AnalyticsRuntime runtime, int i) {
        super(runtime);
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onRun() {
        int i = this.type;
        Object obj = this.target;
        // The type and the target's class must match, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                SessionTracker tracker = (SessionTracker) obj;
                tracker.host.checkOnWorkerThread();
                ComponentHost host = tracker.host;
                ((AnalyticsRuntime) host.runtime).clock.getClass();
                tracker.recordEngagement(SystemClock.elapsedRealtime(), false, false);
                SessionStore m = ((AnalyticsRuntime) host.runtime).getSessionStore();
                ((AnalyticsRuntime) host.runtime).clock.getClass();
                // The clock is read a second time, so the stored time can be slightly later than
                // the recorded engagement.
                m.setLastActiveTime(SystemClock.elapsedRealtime());
                break;
            default:
                UploadScheduler scheduler = (UploadScheduler) obj;
                scheduler.ensureReady();
                EventLogger logger = ((AnalyticsRuntime) scheduler.runtime).logger;
                AnalyticsRuntime.checkInitialized(logger);
                logger.verboseLog.log("Starting upload from DelayedRunnable");
                scheduler.uploader.startUpload();
                break;
        }
    }
}
