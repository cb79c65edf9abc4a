/*
 * Coroutine block that fetches the stored key set bytes for one license id.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import kotlinx.coroutines.CoroutineScope

internal class DatabaseLicenseStorageReadKeySetIdClosure2(
    private val storage: DatabaseLicenseStorage,
    private val keySetId: String,
) : suspend (CoroutineScope) -> ByteArray {

    override suspend fun invoke(scope: CoroutineScope): ByteArray {
        // Returns the row's BLOB column, not the id string; a missing row throws
        // IllegalStateException instead of returning null.
        return storage.licenseDao.getLicense(keySetId)?.keySetId
                ?: throw IllegalStateException("No key set with given keySetId exists.")
    }
}
