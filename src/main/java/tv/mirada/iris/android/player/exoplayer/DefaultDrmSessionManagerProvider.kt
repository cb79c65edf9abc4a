/*
 * Gives ExoPlayer a DRM session manager for each media item. It reuses the last manager while the
 * item's DRM configuration equals the previous one, and builds a new one otherwise. New managers
 * use CustomHttpMediaDrmCallback with the shared HTTP data source factory and the token renew
 * objects. They are put in playback mode with the configuration's key set id.
 */
package tv.mirada.iris.android.player.exoplayer

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.common.primitives.Ints
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.TokenRenewDelegate
import tv.mirada.iris.android.player.TokenRenewDetailsProvider

/**
 * @property context used to create the data source factory for license requests
 */
class DefaultDrmSessionManagerProvider(
    private val context: Context,
    private val tokenRenewDelegate: TokenRenewDelegate?,
    private val tokenRenewDetailsProvider: TokenRenewDetailsProvider
) : DrmSessionManagerProvider {

    /**
     * Configuration of the cached manager. It is compared by equals, so an equal configuration
     * from a different media item still reuses the manager.
     */
    private var lastDrmConfiguration: MediaItem.DrmConfiguration? = null

    // mutex to prevent concurrent access to lastDrmConfiguration
    private val lock = Any()
    private lateinit var manager: DefaultDrmSessionManager

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        // Items without a local configuration fail here.
        Assertions.checkNotNull(mediaItem.localConfiguration)

        val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration

        // No DRM configuration, or an API level below 18, yields DRM_UNSUPPORTED.
        return if (drmConfiguration != null && Util.SDK_INT >= 18) {
            synchronized(this.lock) {
                // Reuse needs an existing manager and an equal configuration. E.g. two items with
                // the same scheme, license URI and headers share one manager, while a changed
                // header rebuilds it. The replaced manager is simply dropped.
                if (this::manager.isInitialized && lastDrmConfiguration != null && drmConfiguration == lastDrmConfiguration) {
                    PlayerLogger.debug("DrmSessionProvider", "DrmConfiguration is equal, sharing the same DrmSessionManager")
                } else {
                    this.lastDrmConfiguration = drmConfiguration
                    this.manager = createDrmSessionManager(drmConfiguration)
                }

                return Assertions.checkNotNull(this.manager)
            }

        } else DrmSessionManager.DRM_UNSUPPORTED
    }

    private fun createDrmSessionManager(drmConfiguration: MediaItem.DrmConfiguration): DefaultDrmSessionManager {

        PlayerLogger.debug("DrmSessionProvider", "Creating DRM session manager for drm configuration: $drmConfiguration")

        val callback = CustomHttpMediaDrmCallback(
            drmConfiguration.licenseUri?.toString(),
            DataSourceFactoryProvider.getDataSourceFactory(context),
            drmConfiguration.licenseRequestHeaders,
            tokenRenewDelegate,
            tokenRenewDetailsProvider
        )

        // Multi-session, clear-sample playback and forced session track types all come from the
        // configuration; license load errors use LicenseLoadErrorHandlingPolicy.
        val result = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(
                drmConfiguration.scheme,
                FrameworkMediaDrm.DEFAULT_PROVIDER
            )
            .setMultiSession(drmConfiguration.multiSession)
            .setPlayClearSamplesWithoutKeys(drmConfiguration.playClearContentWithoutKey)
            .setUseDrmSessionsForClearContent(
                *Ints.toArray(drmConfiguration.forcedSessionTrackTypes)
            )
            .setLoadErrorHandlingPolicy(
                LicenseLoadErrorHandlingPolicy()
            )
            .build(callback)


        // Playback mode with the configuration's key set id, which may be null.
        result.setMode(
            DefaultDrmSessionManager.MODE_PLAYBACK,
            drmConfiguration.getKeySetId()
        )


        return result
    }

    companion object {
    }
}
