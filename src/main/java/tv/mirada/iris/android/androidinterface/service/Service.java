package tv.mirada.iris.android.androidinterface.service;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CoroutineScope;
import tv.iris.logger.Logger;

/**
 * Base of the middleware client services that AndroidIrisInterface builds and keeps in its
 * services list. Each service names itself for logs and tells its listeners of its changes; the
 * lifecycle steps do nothing unless the service has something to do in them.
 */
public abstract class Service {

    public final String serviceName;
    public int state;

    protected final List<ServiceListener> listeners = new CopyOnWriteArrayList<>();

    /** Scope of the coroutines of the services built with one; null for the others. */
    protected final CoroutineScope scope;

    protected Service(String serviceName, int state) {
        this.serviceName = serviceName;
        this.state = state;
        this.scope = null;
    }

    protected Service(String serviceName, CoroutineScope scope) {
        this.serviceName = serviceName;
        this.state = 0;
        this.scope = scope;
    }

    protected Service(String serviceName) {
        this(serviceName, 0);
    }

    /** Tag of the service's log lines. */
    public String getTag() {
        return serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getName() {
        return serviceName;
    }

    /** Starts the service once every service is built. */
    public void init() {
    }

    /** Reads back what the service cached on disk. */
    public void loadFromCache() {
        loadData();
    }

    /** Drops what the service cached. */
    public void clearCache() {
    }

    /** Returns the service to its state before any user data. */
    public void reset() {
    }

    /** Loads, off the main thread, the data the service needs before its first use. */
    public void asyncDataPreload() {
        preloadData();
    }

    /** The preload step of the services that load their data in their own scope. */
    public void preloadData() {
    }

    /** The cache-reading step of the services that load their stored data under this name. */
    public void loadData() {
    }

    /** Empties what the service holds in memory and in its cache. */
    public void clear() {
    }

    /** Drops the data the service holds for the current user. */
    public void clearData() {
    }

    /** Asks the middleware again for the service's data. */
    public void refresh() {
    }

    /** Adds a listener of the service's notifications; false when it was already added. */
    public boolean addListener(ServiceListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    public void removeListener(ServiceListener listener) {
        listeners.remove(listener);
    }

    /** The listener registration as the screens and repositories call it. */
    public boolean registerServiceListener(ServiceListener listener) {
        return addListener(listener);
    }

    public void unregisterServiceListener(ServiceListener listener) {
        removeListener(listener);
    }

    /** Tells every listener of the notification, on the calling thread. */
    protected void notifyListeners(ServiceNotification notification) {
        for (ServiceListener listener : listeners) {
            listener.onServiceNotification(notification);
        }
    }

    /** Tells every listener of the notification on the main thread, after the caller's work. */
    protected void postNotification(final ServiceNotification notification) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            notifyListeners(notification);
        } else {
            new Handler(mainLooper).post(() -> notifyListeners(notification));
        }
    }

    // The services name the same notification step differently; each of these tells the
    // listeners on the calling thread.
    protected void fire(ServiceNotification notification) {
        notifyListeners(notification);
    }

    protected void handleNotification(ServiceNotification notification) {
        notifyListeners(notification);
    }

    protected void attachNotification(ServiceNotification notification) {
        notifyListeners(notification);
    }

    protected void sendNotification(ServiceNotification notification) {
        notifyListeners(notification);
    }

    protected void dispatchNotification(ServiceNotification notification) {
        notifyListeners(notification);
    }

    /**
     * The observer of version info updates (a VersionInfoDataSourceObserver) this service brings:
     * the service itself when it observes them, else null.
     */
    public Object getVersionInfoObserver() {
        return this instanceof VersionInfoDataSourceObserver ? this : null;
    }

    protected void log(String message) {
        Logger.info(getTag(), message);
    }

    protected void logDebug(String message) {
        Logger.debug(getTag(), message);
    }

    @Override
    public String toString() {
        return serviceName;
    }
}
