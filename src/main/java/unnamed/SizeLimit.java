/*
 * Two-value enum telling a minimum limit apart from a maximum one.
 */
package unnamed;

public enum SizeLimit {
    Min,
    Max
}
