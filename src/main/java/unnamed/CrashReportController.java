package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * CrashReportController prepares and submits crash reports on a background worker.
 */
public final class CrashReportController {

    public final Context context;
    public final IdManager idManager;
    public final ReportHandler crashHandler;
    public final ReportPolicy logFileManager;
    public final ReportsSender reportsSender;
    public final ExecutorService executor;
    public final MarkerHolder initialState;
    public ReportManager reportManager;
    public final FileStore fileStore;
    public final BackgroundWorker backgroundWorker;
    public final long startTime;
    public MarkerHolder marker;
    public MarkerHolder sessionMarker;
    public final SettingsProvider settingsSource;

    /**
     * Constructs a new CrashReportController object with the given parameters.
     *
     * @param context        The app information holding the context.
     * @param idManager      The id manager.
     * @param logFileManager The report policy.
     * @param settingsSource The settings provider.
     * @param crashHandler   The component that receives the report listener.
     * @param fileStore      The file store component.
     * @param dataTransport  The reports sender.
     * @param executor       The executor for background work.
     */
    public CrashReportController(AppInfo context,
                          IdManager idManager,
                          ReportPolicyImpl logFileManager,
                          SettingsProvider settingsSource,
                          ReportComponent crashHandler,
                          ReportComponent fileStore,
                          ReportsSender dataTransport,
                          ExecutorService executor) {
        this.settingsSource = settingsSource;
        // The app info must be initialized before its context is read.
        context.ensureInitialized();
        this.context = context.context;
        this.idManager = idManager;
        this.logFileManager = logFileManager;
        this.crashHandler = crashHandler;
        this.fileStore = fileStore;
        this.executor = executor;
        this.reportsSender = dataTransport;
        backgroundWorker = new BackgroundWorker(this.executor);
        // Wall-clock milliseconds, taken once when the controller is built.
        this.startTime = System.currentTimeMillis();
        this.initialState = new MarkerHolder(7);
    }

    /**
     * Creates the marker file, initializes the report manager and submits the reports if the
     * settings allow collecting crash reports. Must run on the background worker thread.
     *
     * @param settings The settings used to check whether reports may be collected.
     * @return A task for the submission, or a failed task.
     */
    public static ReportTask finalizeReports(CrashReportController controller, ChannelListLoader settings) {
        // Must run on the background worker's own thread; its ThreadLocal flag is TRUE only there,
        // and any other thread gets an IllegalStateException.
        ReportTask result;
        BackgroundWorker backgroundWorker = controller.backgroundWorker;
        if (!Boolean.TRUE.equals(((ThreadLocal) backgroundWorker.thread).get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        } else {
            // The marker must be set before this runs; getClass serves only as a null check.
            MarkerHolder marker = controller.marker;
            marker.getClass();

            try {
                ReportsSender sender = (ReportsSender) marker.sender;
                sender.getClass();
                String fileName = (String) marker.fileName;
                File markerFile = new File((File) sender.directory, fileName);
                // createNewFile leaves an existing marker in place, and an IOException is ignored
                // so a missing marker does not stop submission.
                markerFile.createNewFile();
            } catch (IOException e) {
                ;
            }
            try {
                // From here on, any exception becomes a failed task instead of propagating to the
                // caller.
                controller.crashHandler.registerListener(new ReportLoggerListener(controller));
                controller.reportManager.initialize();
                Settings current = settings.getCachedResponse();
                // When collection is disabled nothing is flushed or submitted, though cleanup
                // still runs through the finally block.
                if (!current.featureFlags.collectReports) {
                    result = DialogUtils.createFailedTask(new RuntimeException("Collection of crash reports disabled in Crashlytics settings."));
                } else {
                    ReportManager manager = controller.reportManager;
                    BackgroundWorker managerWorker = manager.worker;
                    // The report manager checks its own worker thread as well.
                    if (!Boolean.TRUE.equals(((ThreadLocal) managerWorker.thread).get())) {
                        throw new IllegalStateException("Not running on background worker thread as intended.");
                    } else {
                        // The flush is skipped while the crash handler is still handling a crash;
                        // a null handler counts as not handling.
                        boolean areReportsBeingProcessed = false;
                        CrashHandler handler = manager.crashHandler;
                        if (handler != null) {
                            if (handler.handling.get()) {
                                areReportsBeingProcessed = true;
                            }
                        }
                        if (!areReportsBeingProcessed) {
                            try {
                                // Flush errors are ignored so that submission still goes ahead.
                                manager.flushReports(true, settings);
                            } catch (Exception e) {
                                ;
                            }
                        }
                        // The settings listener holds an AtomicReference to the ResultHolder whose
                        // result is handed to submitReports.
                        result = controller.reportManager.submitReports(((ResultHolder) ((AtomicReference) settings.listener).get()).result);
                    }
                }
            } catch (Exception e) {
                result = DialogUtils.createFailedTask(e);
            } finally {
                // Cleanup is scheduled on every path, failures included, once the result is
                // decided.
                controller.scheduleCleanup();
            }
            return result;
        }
    }

    /**
     * Hands a CleanupTask of kind 0 to the background worker.
     */
    public final void scheduleCleanup() {
        this.backgroundWorker.submit(new CleanupTask(this, 0));
    }


}
