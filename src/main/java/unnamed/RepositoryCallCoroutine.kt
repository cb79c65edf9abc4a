/*
 * Wraps a repository license URL lookup for the given package and license IDs as a suspend
 * coroutine block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun callLicenseRepository(
    repository: LicenseRepository,
    packageID: String, licenseID: String
): suspend CoroutineScope.() -> Any? = {
    repository.fetchLicenseUrl(packageID, licenseID)
}
