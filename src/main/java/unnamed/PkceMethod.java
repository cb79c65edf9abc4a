/*
 * Lists two PKCE code challenge methods, S256 and PLAIN.
 */
package unnamed;

public enum PkceMethod {
    S256,
    PLAIN,
}
