/*
 * Runs tasks on the main thread and makes the caller wait for them. A call already on the main
 * looper runs the task inline. Any other thread posts it through a main-looper Handler and blocks
 * on the pending result's monitor until its done flag is set. submit returns the task's value and
 * enqueue returns nothing; both rethrow a task failure wrapped in RuntimeException. flush only
 * checks that the caller is on the main thread.
 */
package io.evdezo.viewtrace;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import io.evdezo.core.module.IMessageBroker;
import io.evdezo.sync.CallableResult;
import io.evdezo.sync.PendingResult;
import io.evdezo.sync.RunnableResult;
import io.evdezo.util.Preconditions;
import io.evdezo.util.TaskRunner;
import io.evdezo.util.ValueTask;
import io.evdezo.viewtree.Initializer;
import io.evdezo.viewtree.MainThreadTask;

import java.util.List;

public final class MainThreadExecutor implements TaskRunner {

    public final IMessageBroker messageBroker;
    public final List<Initializer> collectors;
    public final Application application;
    public final Handler mainHandler;

    public MainThreadExecutor(Application app, IMessageBroker messageBroker,
                              List<Initializer> collectors) {
        this.application = Preconditions.checkNotNull(app);
        this.messageBroker = messageBroker;
        this.collectors = Preconditions.checkNotNull(collectors);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final <V> V submit(ValueTask<V> task) {
        // Running inline avoids posting to the queue this very thread serves and then waiting for
        // a task that could never run.
        if (Looper.myLooper() == mainHandler.getLooper()) {
            try {
                return task.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        final PendingResult callableResult = new CallableResult(task);
        if (!mainHandler.post(callableResult)) {
            throw new RuntimeException("Handler.post() returned false");
        }
        synchronized (callableResult) {
            // The loop re-checks done after every wake-up. An interrupt is swallowed and waiting
            // continues, so the caller returns only once the task has finished.
            while (!callableResult.done) {
                try {
                    callableResult.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        // The error is read only after done was seen under the lock. It is wrapped again, so
        // callers get a RuntimeException whose cause is the task's failure.
        if (callableResult.error != null) {
            throw new RuntimeException(callableResult.error);
        }
        return (V) callableResult.result;
    }

    @Override
    public final void enqueue(MainThreadTask task) {
        if (Looper.myLooper() == mainHandler.getLooper()) {
            try {
                task.run();
            } catch (RuntimeException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        final PendingResult runnableResult = new RunnableResult(task);
        if (!mainHandler.post(runnableResult)) {
            throw new RuntimeException("Handler.post() returned false");
        }
        synchronized (runnableResult) {
            while (!runnableResult.done) {
                try {
                    runnableResult.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        if (runnableResult.error != null) {
            throw new RuntimeException(runnableResult.error);
        }
    }

    @Override
    public final void flush() {
        if (Looper.myLooper() != mainHandler.getLooper()) {
            throw new IllegalStateException();
        }
    }
}
