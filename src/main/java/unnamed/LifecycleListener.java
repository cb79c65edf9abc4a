/*
 * Listener with an optional empty onReady hook and one required handler for EndOfMediaListener
 * events.
 */
package unnamed;

public interface LifecycleListener extends ListenerBase {
    default void onReady() {
    }

    void handle(EndOfMediaListener event);
}
