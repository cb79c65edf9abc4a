/*
 * Event source that also accepts a player callback through a setter.
 */
package unnamed;

public interface PlayerEventListener extends EventSource {
   void setCallback(PlayerCallback playerCallback);
}
