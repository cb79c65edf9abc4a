/*
 * Marker interface: it adds no members to PlayerListener, only a separate type name.
 */
package unnamed;

public interface PlaybackSourceListener extends PlayerListener {
}
