/*
 * Forwards location permission requests and checks to a PermissionCallback held by a weak
 * reference. Start and stop notifications fan out to every registered PermissionResultListener.
 * The two delegate methods ignore their argument and always pass AppPermission.LOCATION. They do
 * nothing, or report false, while the reference is empty.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class LocationEventHub implements LocationEventSource {

    /**
     * Raw list that both notify methods walk in insertion order. A listener added twice is called
     * twice.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * Starts out holding null, and a collected callback also reads as null. Either way
     * reportLocation is a no-op and isLocationEnabled returns false.
     */
    public volatile WeakReference delegate = new WeakReference(null);

    @Override
    public final void reportLocation(AppPermission locationSource) {
        // The locationSource argument is never used.
        AppPermission sourceToReport = AppPermission.LOCATION;
        PermissionCallback receiver = (PermissionCallback) this.delegate.get();
        if (receiver != null) {
            receiver.requestPermission(sourceToReport);
        }
    }

    @Override
    public final boolean isLocationEnabled(AppPermission locationSource) {
        AppPermission sourceToCheck = AppPermission.LOCATION;
        PermissionCallback receiver = (PermissionCallback) this.delegate.get();
        boolean enabled = false;
        if (receiver != null) {
            enabled = receiver.hasPermission(sourceToCheck);
        }
        return enabled;
    }

    @Override
    public final void notifyListenersOnStart(AppPermission locationSource) {
        // On start, each listener gets onPermissionDenied with the given source.
        Iterator iterator = this.listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else {
                PermissionResultListener listener = (PermissionResultListener) iterator.next();
                listener.onPermissionDenied(locationSource);
            }
        }
    }

    @Override
    public final void notifyListenersOnStop(AppPermission locationSource) {
        // On stop, each listener gets onPermissionGranted with the given source.
        Iterator iterator = this.listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else {
                PermissionResultListener listener = (PermissionResultListener) iterator.next();
                listener.onPermissionGranted(locationSource);
            }
        }
    }
}
