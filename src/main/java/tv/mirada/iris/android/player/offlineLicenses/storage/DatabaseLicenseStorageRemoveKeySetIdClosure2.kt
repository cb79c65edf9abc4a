/*
 * Coroutine block that deletes the license row for one id and returns the DAO.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import kotlinx.coroutines.CoroutineScope

internal class DatabaseLicenseStorageRemoveKeySetIdClosure2(
    private val storage: DatabaseLicenseStorage,
    private val keySetId: String,
) : suspend (CoroutineScope) -> LicenseDao {

    override suspend fun invoke(scope: CoroutineScope): LicenseDao {
        return storage.licenseDao.apply {
            // An unknown id does nothing; the row is read first so delete gets the full entity.
            getLicense(keySetId)?.let { delete(it) }
        }
    }
}
