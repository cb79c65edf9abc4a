/*
 * Declares an empty utility class with no fields or methods.
 */
package tv.mirada.iris.android.androidcomponents.utility;

public class SubscribableUpgradeHelper {
}
