package tv.mirada.iris.android.player.offlineLicenses

import kotlin.math.min
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.offlineLicenses.storage.LicenseStorageInterface

/**
 * Offline license manager.
 * This class adds support for using downloaded licenses for offline playback.
 * Stored licenses are retrieved from the license storage.
 */
internal class OfflineLicenseManager(
    private val mediaDrmManager: WidevineMediaDRMInterface,
    private val widevineDownloader: WidevineDownloader,
    private val downloadedLicenseStorage: LicenseStorageInterface,
    private val offlineLicenseStorage: LicenseStorageInterface,
) : OfflineLicenseInterface {
    override suspend fun getKeySetId(licenseId: String): ByteArray? {
        PlayerLogger.debug(TAG, "Requesting license for id: ${licenseId}")
        // A missing entry returns null at once, so no DRM query is made for ids that were never
        // downloaded.
        if (!downloadedLicenseStorage.hasKeySetId(licenseId)) {
            return null;
        }

        PlayerLogger.debug(TAG, "License found on license storage")
        val licenseKeySetId = downloadedLicenseStorage.getKeySetId(licenseId)
        // A stored key set id that has expired or is nearly expired is released here, so the next
        // lookup for this id finds nothing and returns null.
        val offlineLicenseKeySetId = if (isValidLicense(licenseKeySetId)) {
            licenseKeySetId
        } else {
            PlayerLogger.debug(TAG, "The license is not valid")
            releaseLicense(licenseId, licenseKeySetId)
            null
        }
        return offlineLicenseKeySetId
    }

    /**
     * Download the license
     * @param licenseId offline license identifier
     * @return The key set id of the downloaded license, null if it cannot be loaded
     */
    suspend fun downloadLicense(licenseId: String): ByteArray? {
        PlayerLogger.debug(TAG, "Downloading a new license for id: ${licenseId}")
        // The response callback writes the raw license response to the offline storage, while the
        // returned key set id goes to the downloaded storage.
        val licenseKeySetId: ByteArray? = widevineDownloader.fetch(licenseId) {licenseResponse -> offlineLicenseStorage.licenseResponse(licenseResponse)}
        if (licenseKeySetId != null) {
            PlayerLogger.debug(TAG, "License loaded, saving to license storage")
            // The key set id is recorded only after a successful fetch, so a failed download never
            // leaves a stale entry.
            downloadedLicenseStorage.keySetId(licenseId, licenseKeySetId)
        } else {
            PlayerLogger.debug(TAG, "The license cannot be loaded!")
        }
        return licenseKeySetId
    }

    /**
     * Checks if a stored license is still valid and can be used for playing content.
     * @param licenseKeySetId key set id of the stored license
     * @return Whether or not the license is valid
     */
    suspend fun isValidLicense(licenseKeySetId: ByteArray?): Boolean {
        if (licenseKeySetId == null) {
            return false
        }
        // The first value is the license duration and the second is the playback duration, both
        // read as seconds.
        val remainingTimes = mediaDrmManager.getRemainingTimes(licenseKeySetId)
        val remainingLicenseDuration = remainingTimes.first.toLong()
        val remainingPlaybackDuration = remainingTimes.second.toLong()

        PlayerLogger.debug(TAG, "remaining license duration: ${remainingLicenseDuration} s")
        PlayerLogger.debug(TAG, "remaining playback duration: ${remainingPlaybackDuration} s")

        // Both durations must reach the minimum. For example, a license with 3600 s left but 5 s
        // of playback left is rejected because min(3600, 5) < 10.
        return min(remainingLicenseDuration, remainingPlaybackDuration) >= MINIMUM_WIDEVINE_LICENSE_DURATION
    }

    /**
     * Release a stored license and remove it from the license storage
     * @param licenseId offline license identifier
     * @param licenseKeySetId key set id of the stored license
     */
    suspend fun releaseLicense(licenseId: String, licenseKeySetId: ByteArray?) {
        PlayerLogger.debug(TAG, "releasing the license for id: ${licenseId}")
        // When the key set id is null, the DRM removal is skipped, but the storage entry is still
        // cleared.
        if (licenseKeySetId !== null) {
            mediaDrmManager.removeOfflineLicense(licenseKeySetId)
        }
        offlineLicenseStorage.clearLicense(licenseId)
    }

    /**
     * Close the current media drm session
     */
    override fun close() {
        PlayerLogger.debug(TAG, "Closing license manager")
        mediaDrmManager.closeSession()
    }

    /**
     * Remove a license by license id
     * @param licenseId the license id
     */
    override suspend fun clearLicense(licenseId: String) {
        PlayerLogger.debug(TAG, "Removing offline license for: ${licenseId}")
        val keySetId = downloadedLicenseStorage.getKeySetId(licenseId)
        // Unlike releaseLicense, nothing is cleared from storage when no key set id is stored.
        if (keySetId !== null) {
            mediaDrmManager.removeOfflineLicense(keySetId)
            offlineLicenseStorage.clearLicense(licenseId)
        }
    }

    /**
     * Clear the whole offline licenses storage
     */
    suspend fun clearAllLicenses() {
        PlayerLogger.debug(TAG, "Clearing all the licenses")
        val licenseList = downloadedLicenseStorage.getAllLicenses()
        // The DRM copies are removed before the storage entries, so the list still names every
        // license to release.
        mediaDrmManager.removeOfflineLicenses(licenseList)
        downloadedLicenseStorage.clearLicenses(licenseList)
    }

    override fun setLicenseUrl(url: String) {
        PlayerLogger.debug(TAG, "Setting license URL: ${url}")
        widevineDownloader.licenseUrl = url
    }

    override fun initialize(licenseId: String, licenseHeaders: HashMap<String, String>) {
        PlayerLogger.debug(TAG, "Initializing license manager for: ${licenseId}")
        widevineDownloader.initialize(licenseId, licenseHeaders)
    }

    override suspend fun fetchLicense(licenseId: String, url: String): ByteArray? {
        // The url argument is ignored, and the download uses the URL set through setLicenseUrl.
        return downloadLicense(licenseId)
    }

    companion object {
        private const val TAG = "OfflineLicenseManager"

        /**
         * The minimum remaining license and playback duration for a stored license to be considered valid
         */
        const val MINIMUM_WIDEVINE_LICENSE_DURATION = 10; // Seconds
    }
}
