/*
 * Three visibility levels: hidden, partially shown and fully showing.
 */
package unnamed;

public enum VisibilityState {
    HIDDEN,
    PARTIAL,
    SHOWING;

    private VisibilityState() {
    }
}
