/*
 * Static helpers over the platform back-invoked dispatcher, a type that exists only from Android
 * 13 (API 33): one fetches an activity's dispatcher, one registers a back callback through a
 * wrapper, and one unregisters it.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatcherCompat {

    public static OnBackInvokedDispatcher dispatcherOf(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * The dispatcher is typed Object but cast to OnBackInvokedDispatcher, so any other object
     * throws ClassCastException.
     */
    public static OnBackInvokedCallback registerCallback(Object dispatcher, BackCallback callback) {
        Objects.requireNonNull(callback);
        BackCallbackWrapper callbackCompat = new BackCallbackWrapper(callback);
        PlatformApi.registerCallback((OnBackInvokedDispatcher) dispatcher, callbackCompat);
        // The wrapper is what was registered, not the given callback, so callers keep it and pass
        // it to unregisterCallback.
        return callbackCompat;
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        OnBackInvokedCallback cb = PlatformApi.toCallback(callback);
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(cb);
    }
}
