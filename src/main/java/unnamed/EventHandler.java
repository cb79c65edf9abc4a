/*
 * Callback interface with one method that receives a BusEvent.
 */
package unnamed;

public interface EventHandler {
    void handleEvent(BusEvent busEvent);
}
