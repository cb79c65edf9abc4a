/*
 * Marker interface that adds no members to ProfileBase.
 */
package unnamed;

public interface TlsProfile extends ProfileBase {
}
