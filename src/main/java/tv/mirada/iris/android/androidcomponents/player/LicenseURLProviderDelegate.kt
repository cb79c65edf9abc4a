/*
 * Produces a DRM license URL for a playable. It uses the stored license server URL for that ID, or
 * else rewrites the Authorization parameter of the old URL with a master token. getLicenseUrlAsync
 * wraps the suspend getLicenseUrl in a CompletableFuture that runs on the IO dispatcher, for
 * callers that cannot suspend.
 */
package tv.mirada.iris.android.androidcomponents.player

import java.net.URLEncoder
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.service.PlayableRepository
import tv.mirada.iris.android.androidinterface.service.PlayableService
import tv.mirada.iris.android.utilities.scope

class LicenseURLProviderDelegate(
    playableRepository: PlayableService,
    masterTokenProvider: MasterTokenProviderImpl
) : tv.mirada.iris.android.player.LicenseURLProviderDelegate {
    val playableRepository: PlayableRepository = playableRepository

    val masterTokenProvider: MasterTokenProvider = masterTokenProvider

    override fun getLicenseUrlAsync(oldLicenseUrl: String, playableId: String): CompletableFuture<String> =
        scope.future(Dispatchers.IO) {
            getLicenseUrl(oldLicenseUrl, playableId)
        }

    // Holds no state of its own: nothing to set up or undo.
    override fun init() {}

    override fun onReset() {}

    override suspend fun getLicenseUrl(
        licenseUrl: String,
        playableId: String
    ): String {
        Logger.log(TAG, "Requesting a new license URL.")
        // Loads every playable rather than just the requested one, then looks up the entry for
        // playableId in the returned data.
        val licenses = playableRepository.loadAll()
        Logger.log(TAG, "fetchPlayableLicenses done. Error: ${licenses.error} ${licenses.extendedError}")
        // When the entry or its licenseServerUrl is null, only the first Authorization value is
        // replaced. That value runs up to the next ?, & or #. For example, ?Authorization=abc&x=1
        // becomes ?Authorization=<encoded token>&x=1. A URL without the parameter comes back
        // unchanged, yet the token is still fetched.
        val license = licenses.data?.get(playableId)
        // Master Token will be used in the case of an error in streamLocators service or if the drmInfo is missing a licenseServerUrl
        return license?.licenseServerUrl
            ?: licenseUrl.replaceFirst(
                Regex("Authorization=[^?&#]*"),
                "Authorization=" + URLEncoder.encode(masterTokenProvider.getMasterToken().also {
                    // The log comes from also on the token, so it is written only on the fallback
                    // path.
                    Logger.log(
                        TAG,
                        "Using master token due to an error in streamLocators service: ${licenses.error}."
                    )
                }, "utf-8")
            )
    }

    companion object {
        private const val TAG = "LicenseURLProvider"
    }
}
