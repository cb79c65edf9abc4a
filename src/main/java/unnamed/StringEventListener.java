/*
 * Receives an event name for each of five outcomes: selected, cancelled, error, dismissed and
 * opened.
 */
package unnamed;

public interface StringEventListener {
    void onSelected(String eventName);
    void onCancelled(String eventName);
    void onError(String eventName);
    void onDismissed(String eventName);
    void onOpened(String eventName);
}
