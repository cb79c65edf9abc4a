package unnamed;

/**
 * Source of the permission and location events: requests go to the activity, and permission
 * results are fanned out to the listeners.
 */
public interface LocationEventSource {
    void reportLocation(AppPermission permission);

    boolean isLocationEnabled(AppPermission permission);

    void notifyListenersOnStart(AppPermission permission);

    void notifyListenersOnStop(AppPermission permission);
}
