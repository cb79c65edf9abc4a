package tv.mirada.iris.android.androidinterface;

import java.util.concurrent.Executor;

import tv.mirada.iris.android.MiradaCallback;
import tv.mirada.iris.android.MiradaLifecycle;
import tv.mirada.iris.android.MiradaRequest;
import tv.mirada.iris.android.androidinterface.service.BackgroundTask;
import tv.mirada.iris.android.androidinterface.service.UIPublisher;

import unnamed.RefreshRunnable;
import unnamed.ViewRefreshCallback;

public interface MiradaExecutor extends Executor, UIPublisher {
    public void runBackgroundTask(final int taskId, final BackgroundTask task);

    public void sendRequest(final MiradaLifecycle lifecycle, final MiradaRequest request, final MiradaCallback callback);

    public void dispatch(ViewRefreshCallback dispatchCallback, RefreshRunnable refreshRunnable);
}
