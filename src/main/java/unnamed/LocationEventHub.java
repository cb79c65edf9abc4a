package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Forwards location queries to a weakly held receiver and fans start and stop events out to the
 * listeners.
 */
public final class LocationEventHub implements LocationCallbacks {

    public final ArrayList listeners = new ArrayList();
    /**
     * The weak reference keeps the receiver collectable. The volatile field makes a swap visible
     * across threads.
     */
    public volatile WeakReference delegate = new WeakReference(null);

    @Override
    public final void reportLocation(LocationSource locationSource) {
        // The argument is ignored: LOCATION is always reported.
        LocationSource sourceToReport = LocationSource.LOCATION;
        LocationReceiver receiver = (LocationReceiver) this.delegate.get();
        if (receiver != null) {
            receiver.a(sourceToReport);
        }
    }

    @Override
    public final boolean isLocationEnabled(LocationSource locationSource) {
        LocationSource sourceToCheck = LocationSource.LOCATION;
        LocationReceiver receiver = (LocationReceiver) this.delegate.get();
        // With no live receiver, location counts as disabled.
        boolean enabled = false;
        if (receiver != null) {
            enabled = receiver.b(sourceToCheck);
        }
        return enabled;
    }

    @Override
    public final void notifyListenersOnStart(LocationSource locationSource) {
        // The list is iterated without copying, so a listener that adds or removes listeners
        // during the callback breaks the iteration.
        Iterator iterator = this.listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else {
                LocationCallback listener = (LocationCallback) iterator.next();
                listener.g(locationSource);
            }
        }
    }

    @Override
    public final void notifyListenersOnStop(LocationSource locationSource) {
        Iterator iterator = this.listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else {
                LocationCallback listener = (LocationCallback) iterator.next();
                listener.m(locationSource);
            }
        }
    }
}
