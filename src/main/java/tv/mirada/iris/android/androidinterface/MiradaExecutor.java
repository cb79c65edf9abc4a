/*
 * Contract for one object that runs Runnables as an Executor and publishes to the UI. It also
 * schedules interval tasks, runs requests bound to a lifecycle and a callback, posts actions,
 * flushes UI work and cancels everything.
 */
package tv.mirada.iris.android.androidinterface;

import java.util.concurrent.Executor;

import tv.mirada.iris.android.MiradaCallback;
import tv.mirada.iris.android.MiradaLifecycle;
import tv.mirada.iris.android.MiradaRequest;
import tv.mirada.iris.android.androidinterface.service.BackgroundTask;
import tv.mirada.iris.android.androidinterface.service.UIPublisher;

public interface MiradaExecutor extends Executor, UIPublisher {
    public void scheduleTask(final int interval, final BackgroundTask task);

    public void executeRequest(final MiradaLifecycle lifecycle, final MiradaRequest request, final MiradaCallback callback);

    public void postTask(MiradaLifecycle callback, Runnable action);

    public void flushUi();

    public void cancelAll();
}
