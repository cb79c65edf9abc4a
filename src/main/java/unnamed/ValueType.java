/*
 * Three kinds of value: array, boolean or integer.
 */
package unnamed;

public enum ValueType {
    ARRAY,
    BOOL,
    INT;

    private ValueType() {
    }
}
