/*
 * Interface with no members of its own that extends ListenerHolder, so any implementer also meets
 * that contract.
 */
package unnamed;

public interface ExtendedMarker extends ListenerHolder {
}
