/*
 * Holds one process-wide LicenseStorageInterface instance backed by a Room LicenseDao, which the
 * coroutine blocks in this package read through licenseDao.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import android.content.Context

class DatabaseLicenseStorage private constructor(context: Context) : LicenseStorageInterface {

    /**
     * Must be assigned before any block reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var licenseDao: LicenseDao

    companion object {
        @Volatile private var instance: DatabaseLicenseStorage? = null

        /**
         * The second null check under the lock stops two threads from both constructing an
         * instance; later calls ignore their context.
         */
        operator fun invoke(context: Context) =
            instance ?: synchronized(this) {
                instance
                    ?: DatabaseLicenseStorage(context).also { instance = it }
            }
    }
}
