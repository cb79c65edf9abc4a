/*
 * Base for named services: a concurrent listener set, a name used in logs and toString, an
 * optional log target, a stop flag, and empty lifecycle hooks that subclasses override.
 * checkResponse turns a failed response into a logged ServiceException. wrapException rethrows any
 * throwable as a ServiceException without a checked throws clause.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ConcurrentHashMap;

import tv.mirada.iris.android.androidinterface.service.ServiceException;

public abstract class ServiceBase {
    public final String name;
    public final ConcurrentHashMap.KeySetView listeners;
    public LogTarget logger;
    public boolean stopRequested;

    public ServiceBase(String name, qh1 scope) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scope, "serviceScope");
        this.name = name;
        ConcurrentHashMap.KeySetView newKeySet = ConcurrentHashMap.newKeySet();
        Intrinsics.checkNotNullExpressionValue(newKeySet, "newKeySet()");
        this.listeners = newKeySet;
    }

    public ServiceBase(String serviceName, int flags) {
        // The derived scope's name is serviceName followed by "Coroutine", for example
        // "PurchaseServiceCoroutine".
        this(serviceName, c50.c(CoroutineLauncher.newJob().e0(j42.c).e0(new nh1(StringUtils3.concat(serviceName, "Coroutine")))));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so any throwable, checked or not, leaves here unchanged. The return
        // type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Does nothing for a successful response. On failure the message is prefixed with context and
     * ": " when context is given, logged at level 4 under tag, and thrown as a ServiceException
     * carrying the response code. Code 13 calls onAuthFailure first. Example: context "buy" with
     * message "denied" gives "buy: denied".
     */
    public static void checkResponse(ServiceBase service, ServiceResponse response, String tag, String context, int errorCode) throws ServiceException {
        service.getClass();
        Intrinsics.checkNotNullParameter(response, "response");
        if (!response.isSuccess()) {
            StringBuilder errorMessage = new StringBuilder();
            String prefix = "";
            if (context != null) {
                prefix = context + ": ";
            }
            errorMessage.append(prefix).append(response.message);
            String errorMsg = errorMessage.toString();
            Logger2.log(4, tag, errorMsg);
            if (response.code == 13) {
                service.onAuthFailure();
            }

            // Only ConfigSnapshot responses pass an image to the exception; any other response
            // passes an empty string.
            String image = "";
            if (response instanceof ConfigSnapshot) {
                image = ((ConfigSnapshot) response).image;
            }

            throw new ServiceException(response.code, null, errorMsg, image);
        }
    }

    /**
     * Never returns normally. A ServiceException is rethrown as it is, and anything else is
     * wrapped with code -1, so callers may follow the call with an unreachable throw null.
     */
    public static void wrapException(Throwable th) {
        try {
            throw !(th instanceof ServiceException) ? new ServiceException(-1, th) : th;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void onInit() {
    }

    public final void logMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (this.logger != null) {
            ((BridgeFactory) this.logger).log(this.name, msg);
        }
    }

    public void notifyListeners(ChangeEvent event) {
        Logger2.log(2, this.name, "notify listeners: " + event);
        // Listeners are notified in set iteration order under the set's lock, which addListener
        // and removeListener also take. An exception from one listener is logged and does not stop
        // the rest.
        synchronized (this.listeners) {
            for (EventListener3 listener : (ConcurrentHashMap.KeySetView<EventListener3, ?>) this.listeners) {
                try {
                    listener.onEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.log(4, this.name, "Error sending notification to " + listener + ": " + e);
                }
            }
        }
    }

    public final boolean removeListener(EventListener3 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (this.listeners) {
            return this.listeners.remove(listener);
        }
    }

    public void markStopped() {
        this.stopRequested = true;
    }

    public void onStop() {
    }

    public final void addListener(EventListener3 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public void loadFromCache() {
    }

    public void onAuthFailure() {
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public void clearCache() {
    }

    public void onReset() {
    }

    public ServiceCallback asCallback() {
        ServiceCallback result;
        // Returns this service itself when it implements ServiceCallback, otherwise null.
        if (this instanceof ServiceCallback) {
            result = (ServiceCallback) this;
        } else {
            result = null;
        }

        return result;
    }

    public final void checkPurchaseResponse(ServiceResponse response, String context) throws ServiceException {
        Intrinsics.checkNotNullParameter(response, "response");
        // Fixes the log tag as "purchase-service".
        checkResponse(this, response, "purchase-service", context, 18);
    }
}
