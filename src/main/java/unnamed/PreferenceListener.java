package unnamed;

/**
 * Receives the named events a service sends (profile changes, notifications), with the name of the
 * service that sent them.
 */
public interface PreferenceListener {
    void onEventReceived(String source, String event);
}
