/*
 * Enumerates the two color themes available: blue and black.
 */
package unnamed;

public enum ColorTheme {
    BLUE,
    BLACK
}
