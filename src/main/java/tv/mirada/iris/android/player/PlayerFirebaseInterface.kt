/*
 * Declares one callback that receives an exception reported as an error.
 */
package tv.mirada.iris.android.player

interface PlayerFirebaseInterface {
    fun onError(exception: Exception)
}
