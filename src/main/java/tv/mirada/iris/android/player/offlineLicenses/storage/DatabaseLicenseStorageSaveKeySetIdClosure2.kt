/*
 * Coroutine block that stores key set bytes under an id, stamps the current time as last usage and
 * keeps the table at no more than 1000 rows.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import kotlinx.coroutines.CoroutineScope

internal class DatabaseLicenseStorageSaveKeySetIdClosure2(
    private val keySetId: String,
    private val storage: DatabaseLicenseStorage,
    private val keySetIdBytes: ByteArray,
) : suspend (CoroutineScope) -> LicenseDao {

    override suspend fun invoke(scope: CoroutineScope): LicenseDao {
        val license = License(keySetId, System.currentTimeMillis(), keySetIdBytes)
        return storage.licenseDao.apply {
            // A new entry makes room by dropping one stored license once 1000 are kept.
            if (getLicense(keySetId) == null && count() == 1000) {
                // getLatest picks the row with the greatest id in descending string order, so "b"
                // goes before "a".
                getLatest()?.let { delete(it) }
            }
            // The REPLACE conflict strategy overwrites an existing row that has the same id.
            insert(license)
        }
    }
}
