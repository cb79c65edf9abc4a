/*
 * Exposes a value's resolution flag, state and type, and returns a qualified copy.
 */
package unnamed;

public interface TypedValue2 {
    boolean isResolved();

    TypedValue2 withQualifier(Qualifier qualifier);

    ValueState getState();

    ValueType getType();
}
