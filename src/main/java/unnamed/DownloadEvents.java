/*
 * Marker interface: it adds no members to DownloadListener, only a separate type name.
 */
package unnamed;

public interface DownloadEvents extends DownloadListener {
}
