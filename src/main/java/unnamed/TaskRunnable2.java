/*
 * Runnable holding up to three values and a count, which does one of three jobs chosen by kind.
 * Kind 0, made by the first constructor, syncs an event batch when a network is connected and
 * reschedules it otherwise. Kind 1 shows a provisioning error dialog, and any other kind reports a
 * failed download to analytics. Each branch casts target, arg1 and arg2 to the types it expects.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.DownloadInfo;
import kotlin.jvm.internal.Intrinsics;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Date;
import java.util.Objects;

public final class TaskRunnable2 implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    /**
     * Used as the attempt count in kind 0, and passed on unchanged to the dialog or the download
     * event in the other kinds.
     */
    public final int retryCount;
    public final int kind;

    public TaskRunnable2(SyncWorker worker, EventBatch batch, int count, Runnable callback) {
        this.kind = 0;
        this.target = worker;
        this.arg1 = batch;
        this.retryCount = count;
        this.arg2 = callback;
    }

    /**
     * Callers pass 1 for the dialog job or another nonzero value for the download job; kind 0
     * needs the types of the first constructor.
     */
    public TaskRunnable2(Object target, String arg1, String arg2, int count, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.retryCount = count;
    }

    @Override
    public final void run() {
        int retryCount = this.retryCount;
        int kind = this.kind;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (kind) {
            case 0:
                SyncWorker syncWorker = (SyncWorker) target;
                EventBatch eventBatch = (EventBatch) arg1;
                Runnable runnable = (Runnable) arg2;
                Scheduler scheduler = syncWorker.scheduler;
                StoreHandle store = syncWorker.store;
                try {
                    Clock wallClock = syncWorker.clock;
                    Objects.requireNonNull(wallClock);
                    DbCallback dbCallback = new DbCallback(wallClock, 6);
                    ((Store) store).runTask(dbCallback);
                    // "connectivity" is the Context.CONNECTIVITY_SERVICE name, and a null active
                    // network counts as offline.
                    Object systemService = syncWorker.context.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // When online, the batch is synced at the current attempt count.
                        syncWorker.sync(eventBatch, retryCount);
                    } else {
                        Store eventStore = (Store) store;
                        final SQLiteDatabase db = eventStore.getDatabase();
                        DbCallback transactionCallback = new DbCallback(db, 11);
                        TaskDispatcher retryStrategy = new TaskDispatcher(25);
                        eventStore.runWithRetry(transactionCallback, retryStrategy);
                        // When offline, the batch is rescheduled one attempt later without
                        // syncing; for example count 2 becomes 3.
                        int nextRetry = retryCount + 1;
                        try {
                            ((JobScheduler) scheduler).schedule(eventBatch, nextRetry, false);
                            // The transaction is marked successful only after schedule returns,
                            // and endTransaction runs either way.
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                } catch (SynchronizationException e) {
                    ((JobScheduler) scheduler).schedule(eventBatch, retryCount + 1, false);
                } finally {
                    // The callback always runs: after success, after a SynchronizationException
                    // (which also reschedules the batch at count + 1), and before any other
                    // exception propagates.
                    runnable.run();
                }
                return;
            case 1:
                ProvisioningController provisioningController = (ProvisioningController) target;
                String message = (String) arg1;
                String errorCode = (String) arg2;
                Intrinsics.checkNotNullParameter(provisioningController, "this$0");
                Intrinsics.checkNotNullParameter(errorCode, "$errorCode");

                // Shows the dialog on the parent fragment manager with the message, the error
                // code, the count and a "Provisioning" label.
                Checks.showErrorDialog(provisioningController.fragment.getParentFragmentManager(), message, errorCode, retryCount, null, null, "Provisioning");
                return;
            default:
                DownloadInfo download = (DownloadInfo) target;
                String url = (String) arg1;
                String error = (String) arg2;
                // Each check fails at once, naming the value, if that value is null.
                Intrinsics.checkNotNullParameter(download, "$download");
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(error, "$error");
                Analytics4 instance = BridgeFactory.getInstance();

                String downloadId = download.downloadId;
                Intrinsics.checkNotNullParameter(downloadId, "downloadId");
                ContentType3 quality = download.quality;
                Intrinsics.checkNotNullParameter(quality, "quality");
                Date startDate = download.downloadStartDate;
                Intrinsics.checkNotNullParameter(startDate, "startDate");
                ContentInfo content = download.content;
                Intrinsics.checkNotNullParameter(content, "content");
                ContentSource localizedContent = download.product;
                Intrinsics.checkNotNullParameter(localizedContent, "product");
                // The event holds 1, the error text, the download's start date, the current time,
                // the quality, the count, the URL, the content and the product.
                DownloadEvent downloadEvent = new DownloadEvent(
                        downloadId,
                        1,
                        error,
                        startDate,
                        new Date(),
                        ContentType3.valueOf(quality.name()),
                        retryCount,
                        url,
                        content,
                        localizedContent
                );
                // Tracked under the name downloadFailed after RequestBuilder2.downloadEvent
                // converts the event.
                instance.track("downloadFailed", RequestBuilder2.downloadEvent(downloadEvent));
                return;
        }
    }
}
