/*
 * Keeps a single global, nullable error listener; null means none is set.
 */
package tv.mirada.iris.android.player

object PlayerFirebaseManager {
    var listener: PlayerFirebaseInterface? = null
}
