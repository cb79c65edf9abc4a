/*
 * Four error contexts: data source, renderer, DRM session manager and other.
 */
package unnamed;

public enum ErrorContext {
    DATASOURCE,
    RENDERER,
    DRMSESSIONMANAGER,
    OTHER
}
