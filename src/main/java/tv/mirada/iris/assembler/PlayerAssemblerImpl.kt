/*
 * Supplies the player with its collaborators. Each method builds new objects on every call and
 * caches nothing between calls. The ad break provider is the most involved: it combines an IMA
 * player factory that renders into the ad surface, a client-side ads loader factory tied to that
 * surface's overlay, a midroll data source backed by a Retrofit client, and a flag read from
 * preferences. Services come from the global AndroidIrisInterface, Assemblers and AppConfig
 * objects, so these methods depend on those being ready when called.
 */
package tv.mirada.iris.assembler

import kotlinx.coroutines.Dispatchers

import tv.mirada.iris.android.androidinterface.comms.adinsertion.MidrollApiClient
import tv.mirada.iris.android.androidinterface.comms.adinsertion.OlmrRetrofitService
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.player.adverts.AdVideoSurfaceView
import tv.mirada.iris.android.player.adverts.AdsManager
import tv.mirada.iris.android.player.adverts.SimpleAdsManager
import tv.mirada.iris.android.player.adverts.FriendlyObstructionViewProvider
import tv.mirada.iris.android.player.adverts.ima.ImaClientSideAdsLoaderFactory
import tv.mirada.iris.android.player.adverts.ima.ImaExoPlayerFactory
import tv.mirada.iris.android.player.adverts.ima.MNCAdBreakProvider
import tv.mirada.iris.android.player.assemblers.PlayerAssembler
import tv.mirada.iris.android.player.offlineLicenses.OfflineLicenseManagerStub
import tv.mirada.iris.android.player.utility.DeviceCapabilitiesDefault
import tv.mirada.iris.uiframework.adinsertion.MidrollDataSourceAdapter
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.player.TokenRenewDelegateDefault

class PlayerAssemblerImpl : PlayerAssembler {
    override fun createOfflineLicenseManager(): OfflineLicenseManagerStub {
        return OfflineLicenseManagerStub()
    }

    override fun createAdsManager(
        adsScheduler: AdsManager.Scheduler,
        adListener: AdsManager.AdListener
    ): SimpleAdsManager {
        // The ads manager receives Dispatchers.Main, the coroutine dispatcher bound to the Android
        // main thread, together with the scheduler and listener passed through unchanged.
        return SimpleAdsManager(
            Dispatchers.Main,
            adsScheduler,
            adListener
        )
    }

    override fun getPlayerListeners(): List<Any> {
        // Returns a one-element list. The !! throws a NullPointerException if the playable service
        // is still null, so this must only be called once AndroidIrisInterface can supply it.
        return listOf(
            TokenRenewDelegateDefault(
                AndroidIrisInterface.getPlayableService()!!
            )
        )
    }

    override fun createAdBreakProvider(
        adVideoView: AdVideoSurfaceView,
        friendlyObstructionViewProvider: FriendlyObstructionViewProvider
    ): MNCAdBreakProvider {
        // adVideoView feeds two factories: the player factory takes the view itself, while the
        // loader factory takes only its overlay plus the obstruction provider.
        return MNCAdBreakProvider(
            ImaExoPlayerFactory(
                Assemblers.getContext(),
                adVideoView
            ),
            ImaClientSideAdsLoaderFactory(
                adVideoView.overlay,
                friendlyObstructionViewProvider
            ),
            MidrollDataSourceAdapter(
                apiClient = MidrollApiClient(
                    retrofitServiceFactory = RetrofitServiceFactory(
                        OlmrRetrofitService::class.java,
                        emptyList<Any>(),
                        AndroidIrisInterface.platform
                    )
                )
            ),
            olmrEnabled = run {
                // Reads "fakeAdInsertion" from the "iris-client-prefs" store and passes it as
                // olmrEnabled. If the key is absent, the default false applies.
                AppConfig.preferencesManager.getBoolean(
                    "iris-client-prefs",
                    "fakeAdInsertion",
                    false
                )
            }

        )
    }

    /**
     * Returns a new default capabilities object on every call.
     */
    override fun createDeviceCapabilities(): DeviceCapabilitiesDefault {
        return DeviceCapabilitiesDefault()
    }
}
