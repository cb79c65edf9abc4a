/*
 * Coroutine block that reports whether a license row exists for a given id string.
 */
package tv.mirada.iris.android.player.offlineLicenses.storage

import kotlinx.coroutines.CoroutineScope

internal class DatabaseLicenseStorageIsSavedKeySetIdClosure2(
    private val storage: DatabaseLicenseStorage,
    private val keySetId: String,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // True only when getLicense finds a row; the stored bytes are not checked.
        return storage.licenseDao.getLicense(keySetId) != null
    }
}
