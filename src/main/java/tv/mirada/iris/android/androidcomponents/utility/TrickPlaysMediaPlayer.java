/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package tv.mirada.iris.android.androidcomponents.utility;

public interface TrickPlaysMediaPlayer {
}
