/*
 * Runs as a coroutine body that gives the asset an offline license key before playback starts.
 * Under the player's mutex it sets up the license manager, reuses a stored key set ID for the
 * asset URL or fetches a new one, and saves the result in offlineLicense. It then calls
 * onAssetReady only if the coroutine is still active.
 */
package tv.mirada.iris.android.player.exoplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.model.StreamingPlayerAsset

internal class ExoPlayerCheckOfflineLicenseClosure(
    private val player: ExoPlayer,
    private val asset: StreamingPlayerAsset
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PlayerLogger.debug("ExoPlayer", "offline license coroutine launched")
        // Ensure only one thread is operating the licenseManager at a time
        player.mutex.withLock {
            PlayerLogger.debug("ExoPlayer", "init licenseManager")
            // The asset must carry a license here, because the !! throws when it is null.
            player.licenseManager.initialize(asset.license!!, asset.attributes)
            // The use block closes the license manager when it ends, even if fetching throws.
            asset.offlineLicense = player.licenseManager.use {
                var keySetId = it.getKeySetId(asset.url)
                if (keySetId == null) {
                    PlayerLogger.debug("ExoPlayer", "Cannot retrieve the keySetId from cache or expired")
                    // A license URL is set only when the license, the stream URL and a URL
                    // provider all exist.
                    val licenseUrl =
                        asset.license?.let { license -> asset.streamUrl?.let { streamUrl -> player.licenseUrlProvider?.getLicenseUrl(license, streamUrl) } }
                    licenseUrl?.let { url ->
                        it.setLicenseUrl(url)
                    }
                    PlayerLogger.debug("ExoPlayer", "Fetching a new license")
                    keySetId = it.fetchLicense(asset.url, asset.url)
                }
                keySetId
            }
            // A cancelled coroutine stores the key but does not report the asset as ready.
            if (scope.isActive) player.onAssetReady()
        }
    }
}
