/*
 * Holds a thread pool that starts a thread per task whenever none is idle and retires idle threads
 * after sixty seconds.
 */
package unnamed;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CachedThreadPoolHolder {
    public final ThreadPoolExecutor executor;

    public CachedThreadPoolHolder(CustomThreadFactory threadFactory) {
        // SynchronousQueue stores no tasks, so each submission goes straight to a thread.
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }
}
