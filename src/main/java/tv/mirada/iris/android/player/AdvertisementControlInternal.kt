package tv.mirada.iris.android.player

import tv.mirada.iris.android.player.adverts.AdVideoSurfaceView

/**
 * Kept apart from AdvertisementControl so surface wiring is not part of the public control.
 */
interface AdvertisementControlInternal {
    /**
     * Sets the surface view on which to render the ad video.
     * @param adVideoSurfaceView - the surface view on which to render the ad
     */
    fun attachSurface(adVideoSurfaceView: AdVideoSurfaceView?)
}
