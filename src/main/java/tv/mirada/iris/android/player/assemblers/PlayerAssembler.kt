/*
 * Declares the factory methods the player is built from, each returning a concrete type for ad
 * breaks, ad management, device capabilities and offline licenses, so an implementer can change
 * which objects get created.
 */
package tv.mirada.iris.android.player.assemblers

import tv.mirada.iris.android.player.adverts.AdVideoSurfaceView
import tv.mirada.iris.android.player.adverts.AdsManager
import tv.mirada.iris.android.player.adverts.FriendlyObstructionViewProvider
import tv.mirada.iris.android.player.adverts.SimpleAdsManager
import tv.mirada.iris.android.player.adverts.ima.MNCAdBreakProvider
import tv.mirada.iris.android.player.offlineLicenses.OfflineLicenseManagerStub
import tv.mirada.iris.android.player.utility.DeviceCapabilitiesDefault

/**
 * Used as a dependency solver to create the player of the SDK, allows us to provide alternative implementations
 */
interface PlayerAssembler {

    /**
     * Takes the ad video surface and the provider of views to register as friendly obstructions.
     */
    fun createAdBreakProvider(
        videoSurfaceView: AdVideoSurfaceView,
        friendlyObstructionViewProvider: FriendlyObstructionViewProvider
    ): MNCAdBreakProvider

    fun createAdsManager(
        scheduler: AdsManager.Scheduler, adListener: AdsManager.AdListener
    ): SimpleAdsManager

    fun createDeviceCapabilities(): DeviceCapabilitiesDefault

    fun createOfflineLicenseManager(): OfflineLicenseManagerStub

    /**
     * Returns an untyped list, so callers must cast each element to the listener type they expect.
     */
    fun getPlayerListeners(): List<*>
}
