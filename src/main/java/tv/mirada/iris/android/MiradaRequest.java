package tv.mirada.iris.android;

import androidx.annotation.WorkerThread;

import tv.mirada.iris.android.androidinterface.comms.Result;

/**
 * Generic interface for requests executed on a worker thread.
 */
@WorkerThread
public interface MiradaRequest<E, D> {

    /**
     * Execute the Request logic.
     *
     * @return The Result of the Request
     */
    Result execute();
}
