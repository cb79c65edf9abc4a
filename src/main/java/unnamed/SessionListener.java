/*
 * Contract for a session: its id, position reports and disconnection.
 */
package unnamed;

public interface SessionListener {
    String getSessionId();

    void reportPosition(long epochSeconds, String transitionContextId);

    void disconnect();
}
