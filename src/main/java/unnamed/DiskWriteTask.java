/*
 * Callable that writes one timestamped message to the controller's current log file and returns
 * null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DiskWriteTask implements Callable {
    public final long timestamp;
    public final SessionController controller;
    public final String message;

    public DiskWriteTask(SessionController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public final Object call() {
        SessionController owner = this.controller;
        ExceptionHandler handler = owner.exceptionHandler;
        // The write is skipped while the controller's exception handler reports that it is
        // handling an exception. A missing handler does not block the write.
        if (!(handler != null && handler.handlingException.get())) {
            owner.logFileManager.currentLog.write(this.timestamp, this.message);
        }
        return null;
    }
}
