/*
 * Coroutine block that deletes every license row with one DELETE statement.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import kotlinx.coroutines.CoroutineScope

internal class DatabaseLicenseStorageRemoveAllKeySetIdsClosure2(
    private val storage: DatabaseLicenseStorage,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // On an empty table the DELETE simply affects no rows.
        storage.licenseDao.removeAll()
    }
}
