/*
 * A no-op OfflineLicenseInterface: lookups and fetches return null, and clearing, configuring and
 * closing do nothing.
 */
package tv.mirada.iris.android.player.offlineLicenses

class OfflineLicenseManagerStub : OfflineLicenseInterface {
    override suspend fun getKeySetId(licenseId: String): ByteArray? {
        return null
    }

    override fun close() {
    }

    override suspend fun clearLicense(licenseId: String) {
    }

    override fun setLicenseUrl(url: String) {
    }

    /**
     * The headers are dropped and no state is kept.
     */
    override fun initialize(licenseId: String, licenseHeaders: HashMap<String, String>) {
    }

    /**
     * Both arguments are ignored and nothing is downloaded.
     */
    override suspend fun fetchLicense(licenseId: String, url: String): ByteArray? {
        return null
    }
}
