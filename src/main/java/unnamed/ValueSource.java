/*
 * Supplies a value computed from a given ListScreenState.
 */
package unnamed;

public interface ValueSource {
    Object resolve(ListScreenState listScreenState);
}
