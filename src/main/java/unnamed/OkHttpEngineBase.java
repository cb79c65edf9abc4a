/*
 * Base for an HTTP client engine that reports Spacing.defaults as its capabilities. It builds its
 * coroutine context lazily on first use through a SynchronizedLazy, and shuts down by cancelling
 * the job found in that context.
 */
package unnamed;

import tv.mirada.iris.uiframework.view.Spacing;
import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class OkHttpEngineBase implements ClientEngine {

    /**
     * AtomicIntegerFieldUpdater requires the named field to be a volatile int, which closed is.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(OkHttpEngineBase.class, "closed");

    public final String engineName = "ktor-okhttp";
    public final CoroutineContext2 dispatcher;
    public final SynchronizedLazy coroutineContextLazy;
    private volatile int closed = 0;

    @Override
    public Set getSupportedCapabilities() {
        return Spacing.defaults;
    }

    @Override
    public void close() {
        // compareAndSet from 0 to 1 lets only the first close proceed; every later call returns at
        // once.
        if (!closedUpdater.compareAndSet(this, 0, 1)) return;

        // Reading the context here creates it if it was never used. Without a JobHandle under the
        // key, nothing is cancelled.
        KeyedItem jobKey = getCoroutineContext().get(BaseViewHelper.JOB_KEY);
        JobHandle job = null;
        if (jobKey instanceof JobHandle) {
            job = (JobHandle) jobKey;
        }
        if (job == null) return;

        ((CompletableJobHandle) job).cancel();
    }

    @Override
    public CoroutineContextHolder getCoroutineContext() {
        return (CoroutineContextHolder) this.coroutineContextLazy.getValue();
    }

    public OkHttpEngineBase() {
        this.dispatcher = CoroutineDispatchers.IO;
        SwitchTask initializer = new SwitchTask(this, 7);
        this.coroutineContextLazy = new SynchronizedLazy(initializer);
    }
}
