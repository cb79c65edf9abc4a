package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A named application service that tells its listeners about its events (profile changes, new
 * notifications); the activity listens while it is started.
 */
public class ApplicationLifecycleObserver {
    public final String name;
    public final CopyOnWriteArraySet<PreferenceListener> listeners = new CopyOnWriteArraySet<>();

    public ApplicationLifecycleObserver(String name) {
        this.name = name;
    }

    public final void addListener(PreferenceListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(PreferenceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Each listener gets the service name with the event; the set is copied on write, so a listener
     * may remove itself while being told.
     */
    public final void notifyListeners(String event) {
        for (PreferenceListener listener : listeners) {
            listener.onEventReceived(name, event);
        }
    }
}
