/*
 * Keeps one process-wide PreferencesLicenseStorage, built lazily on the first invoke with that
 * call's Context.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import android.content.Context

class PreferencesLicenseStorage private constructor(context: Context) : LicenseStorageInterface {

    companion object {
        /**
         * Volatile, so an instance written under the lock is seen by threads that take the
         * unlocked fast path.
         */
        @Volatile private var instance: PreferencesLicenseStorage? = null

        operator fun invoke(context: Context) =
            instance ?: synchronized(this) {
                instance
                    ?: PreferencesLicenseStorage(context).also { instance = it }
            }
    }
}
