/*
 * Declares offline license operations (key set id lookup, clearing, license URL and header setup,
 * fetching), and implementations must be closeable.
 */
package tv.mirada.iris.android.player.offlineLicenses

interface OfflineLicenseInterface : AutoCloseable {
    suspend fun getKeySetId(licenseId: String): ByteArray?
    suspend fun clearLicense(licenseId: String)
    fun setLicenseUrl(url: String)
    fun initialize(licenseId: String, licenseHeaders: HashMap<String, String>)
    suspend fun fetchLicense(licenseId: String, url: String): ByteArray?
}
