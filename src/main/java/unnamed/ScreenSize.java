/*
 * Four size steps declared in the order S, M, L, XL, so comparisons by ordinal follow that order.
 */
package unnamed;

public enum ScreenSize {
    S,
    M,
    L,
    XL;

    ScreenSize() {
    }
}
