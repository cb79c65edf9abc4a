/*
 * Lazily creates a single FirebaseImpl and exposes it only as FirebaseInterface; the synchronized
 * getInstance stops concurrent first calls from creating two.
 */
package tv.mirada.iris.android.shared.firebase

import tv.mirada.iris.android.shared.firebase.internal.FirebaseImpl

object FirebaseManager {
    @Volatile
    private var instance: FirebaseImpl? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): FirebaseInterface {
        if (instance == null) {
            instance = FirebaseImpl()
        }
        return instance!!
    }
}
