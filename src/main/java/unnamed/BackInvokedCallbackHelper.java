/*
 * Helper around the platform back-invoked API. createCallback wraps a no-argument callback, and
 * the register and unregister methods hand that object to a dispatcher.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.CallbackAdapter;
import kotlin.jvm.internal.Intrinsics;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackInvokedCallbackHelper {
    public static final BackInvokedCallbackHelper INSTANCE = new BackInvokedCallbackHelper();

    public final OnBackInvokedCallback createCallback(Callback0 onBackInvoked) {
        Intrinsics.checkNotNullParameter(onBackInvoked, "onBackInvoked");
        return new CallbackAdapter(onBackInvoked, 0);
    }

    /**
     * Both parameters arrive as Object and are cast here, so anything other than the platform
     * types fails with ClassCastException.
     */
    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(callback, "callback");
        OnBackInvokedDispatcher onBackInvokedDispatcher = (OnBackInvokedDispatcher) dispatcher;
        // Callbacks registered with a higher priority are offered the back event first.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(callback, "callback");
        OnBackInvokedDispatcher onBackInvokedDispatcher = (OnBackInvokedDispatcher) dispatcher;
        // Pass the same callback instance that was registered, or the dispatcher has nothing to
        // remove.
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
