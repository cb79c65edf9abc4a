/*
 * Reports an uncaught exception through the reporter, then passes it on to the previously
 * installed default handler. The report is skipped when the thread or throwable is null, or when
 * the filter, cast to ReportPolicy, says reporting is disabled. The handling flag stays true for
 * the whole call, so other code can see that a crash is being processed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final TaggedDelegate reporter;
    public final ChannelListLoader config;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set at entry and cleared only after the default handler returns, on both the normal path and
     * the rethrow path.
     */
    public final AtomicBoolean handling;
    public final ReportFilter filter;

    public CrashHandler(TaggedDelegate taggedDelegate, ChannelListLoader channelListLoader, Thread.UncaughtExceptionHandler uncaughtExceptionHandler, ReportFilter reportFilter) {
        this.reporter = taggedDelegate;
        this.config = channelListLoader;
        this.defaultHandler = uncaughtExceptionHandler;
        this.handling = new AtomicBoolean(false);
        this.filter = reportFilter;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        boolean shouldReport;
        this.handling.set(true);
        try {
            shouldReport = true;
            if (thread == null || th == null || ((ReportPolicy) this.filter).isDisabled()) {
                shouldReport = false;
            }
            if (shouldReport) {
                this.reporter.handleUncaught(this.config, thread, th);
            }
        } catch (Exception unused) {
            // Failures while reporting are ignored
        } catch (Throwable failure) {
            // An Error from the reporter still reaches the default handler before it is rethrown;
            // ordinary Exceptions are swallowed above and take the normal path below instead.
            this.defaultHandler.uncaughtException(thread, th);
            this.handling.set(false);
            throw failure;
        }
        this.defaultHandler.uncaughtException(thread, th);
        this.handling.set(false);
    }
}
