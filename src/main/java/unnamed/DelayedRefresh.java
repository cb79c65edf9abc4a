/*
 * Runnable that flushes the remote log sink reached through its owner's secondary holder, then
 * posts a follow-up DelayedRefreshTask, tagged 24, to that same sink.
 */
package unnamed;

public final class DelayedRefresh implements Runnable {
    public final MultiTypeHolder owner;
    public final long delayMillis;
    public final long startTime;

    public DelayedRefresh(MultiTypeHolder owner, long startTime, long delayMillis) {
        this.owner = owner;
        this.startTime = startTime;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        // Assumes owner.secondary is a SecondaryHolder whose host is a LoggerHost; otherwise run
        // throws ClassCastException.
        SecondaryHolder secondary = (SecondaryHolder) this.owner.secondary;
        LogLevel logLevel = ((LoggerHost) secondary.host).remoteSink;

        LoggerHost.flush(logLevel);
        logLevel.post(new DelayedRefreshTask(this, 24));
    }
}
