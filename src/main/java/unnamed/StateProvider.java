/*
 * Supplies a DatabaseHelper through getState.
 */
package unnamed;

public interface StateProvider {

	DatabaseHelper getState();
}
