/*
 * Declares an empty Converters class with no members.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

class Converters
