/*
 * Empty public class with no fields or methods.
 */
package tv.mirada.iris.android.player.utility;

public class Utilities {
}
