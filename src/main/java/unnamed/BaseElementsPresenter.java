/*
 * Drives timed refresh of view components. On success, handleResult schedules a refresh from the
 * result's refresh date and interval; on failure, it retries after the error's retry-after
 * seconds. Both paths hand a RefreshTask to the shared RefreshScheduler and then go through
 * scheduleRefreshAfter, which records pendingComponentId and cancels the scheduler's pending job
 * while the presenter is not resumed. The view is held weakly, and after stopRefresh getView
 * returns null.
 */
package unnamed;

import tv.mirada.iris.presenters.Presenter;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.lang.ref.WeakReference;
import java.util.Date;

public abstract class BaseElementsPresenter implements Presenter {
    public String pendingComponentId;
    public boolean resumed;
    public final RefreshScheduler refreshScheduler;
    public final Interactor interactor;
    public WeakReference viewRef;

    public BaseElementsPresenter(CanvasView view, Interactor interactor, RefreshScheduler refreshScheduler, boolean resumed) {
        this.interactor = interactor;
        this.refreshScheduler = refreshScheduler;
        this.resumed = resumed;
        this.viewRef = new WeakReference(view);
    }

    public final Object getView() {
        WeakReference weakReference = this.viewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Only the REMOVE_COMPONENT action clears the component; other errors are ignored here.
     */
    public final void onError(String str, ComponentError componentError) {
        Intrinsics.checkNotNullParameter(str, "componentId");
        if (componentError == ErrorActions.REMOVE_COMPONENT) {
            this.interactor.clearComponent(str);
        }
    }

    /**
     * Clears the pending id, cancels any pending job and drops the view reference, so later
     * getView calls return null.
     */
    public void stopRefresh() {
        this.pendingComponentId = null;
        RefreshScheduler refreshScheduler = this.refreshScheduler;
        LoadJob loadJob = refreshScheduler.pendingJob;
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        refreshScheduler.pendingJob = null;
        this.viewRef = null;
    }

    public final void removeComponent(String str) {
        Intrinsics.checkNotNullParameter(str, "componentId");
        this.interactor.removeComponent(str);
    }

    /**
     * The delay is refresh date minus now, with the date pushed later by seed modulo interval
     * seconds when the interval exceeds 1. For example, interval 60 and seed 125 give 5 seconds,
     * so 5000 ms is added. With no date or no interval the delay stays -1 and nothing is
     * scheduled.
     */
    public final void scheduleRefresh(String str, RefreshInfo refreshInfo) {
        Intrinsics.checkNotNullParameter(str, "componentId");
        RefreshTask refreshTask = new RefreshTask(this, str, 0);
        RefreshScheduler refreshScheduler = this.refreshScheduler;
        Date refreshDate = refreshInfo.refreshDate;
        long j = -1;
        if (refreshDate != null) {
            Number refreshInterval = refreshInfo.refreshInterval;
            Long l = null;
            if (refreshInterval != null) {
                int intValue = refreshInterval.intValue();
                JitterPolicy jitterPolicy = refreshScheduler.jitter;
                if (intValue > 1) {
                    long time = refreshDate.getTime();
                    refreshDate = new Date((((long) (jitterPolicy.seed % intValue)) * 1000) + time);
                }
                long time2 = refreshDate.getTime();
                // This can be negative once the date has passed; the scheduler receives it
                // unchanged, while scheduleRefreshAfter then records nothing.
                long currentTimeMillis = time2 - System.currentTimeMillis();
                refreshScheduler.schedule(currentTimeMillis, refreshTask);
                l = Long.valueOf(currentTimeMillis);
            }
            if (l != null) {
                j = l.longValue();
            }
        }
        scheduleRefreshAfter(j, str);
    }

    public final void handleResult(String str, Result apiResult) {
        Intrinsics.checkNotNullParameter(str, "componentId");
        if (apiResult.isSuccess()) {
            RefreshInfo refreshInfo = (RefreshInfo) apiResult.data;
            if (refreshInfo != null) {
                scheduleRefresh(str, refreshInfo);
            }
        } else {
            Object error = apiResult.error;
            Intrinsics.checkNotNull(error);
            Number retryAfterSeconds = ((ComponentError) error).retryAfterSeconds();
            if (retryAfterSeconds != null) {
                Number number = retryAfterSeconds;
                // Negative retry values are discarded, so no retry is scheduled; 30 seconds
                // becomes a 30000 ms delay.
                Number number2 = !(number.intValue() >= 0) ? null : number;
                if (number2 != null) {
                    int intValue = number2.intValue();
                    RefreshTask refreshTask = new RefreshTask(this, str, 1);
                    long j = ((long) intValue) * 1000;
                    this.refreshScheduler.schedule(j, refreshTask);
                    scheduleRefreshAfter(j, str);
                }
            }
        }
    }

    /**
     * A negative delay does nothing at all.
     */
    public final void scheduleRefreshAfter(long j, String str) {
        if (j >= 0) {
            LanguageUtils.log("BaseElementsPresenter", "Updating component " + str + " in " + j + " ms");
            this.pendingComponentId = str;
            // When paused, the scheduler's pending job is cancelled, but pendingComponentId still
            // keeps the component.
            if (!this.resumed) {
                LanguageUtils.log("BaseElementsPresenter", "Component " + str + " is paused, cancel refresh");
                RefreshScheduler refreshScheduler = this.refreshScheduler;
                LoadJob loadJob = refreshScheduler.pendingJob;
                if (loadJob != null) {
                    loadJob.cancel(null);
                }
                refreshScheduler.pendingJob = null;
            }
        }
    }
}
