/*
 * Coroutine block that returns the stored key set bytes of every license row.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import kotlinx.coroutines.CoroutineScope

internal class DatabaseLicenseStorageReadAllKeySetIdsClosure2(
    private val storage: DatabaseLicenseStorage,
) : suspend (CoroutineScope) -> List<ByteArray> {

    override suspend fun invoke(scope: CoroutineScope): List<ByteArray> {
        // An empty table gives an empty list, and the order follows a SELECT with no ORDER BY.
        return storage.licenseDao.getAll().map { it.keySetId }
    }
}
