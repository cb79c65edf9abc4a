package tv.mirada.iris.android;

import androidx.annotation.UiThread;

import tv.mirada.iris.android.androidinterface.comms.Result;

/**
 * Generic interface responsible for receiving the result of a request.
 */
@UiThread
public interface MiradaCallback<E, D> {

    /**
     * Receives the Result produced by a request in the Main Thread
     *
     * @param result The Result from the request
     */
    void onResult(Result result);
}
