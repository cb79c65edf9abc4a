/*
 * Declares a class that has no fields or methods of its own.
 */
package tv.mirada.iris.android.androidinterface.util;

public class Utils {
}
