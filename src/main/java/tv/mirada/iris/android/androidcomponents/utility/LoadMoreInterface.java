/*
 * Declares a public interface with no methods to implement.
 */
package tv.mirada.iris.android.androidcomponents.utility;

public interface LoadMoreInterface {
}
