package tv.mirada.iris.android.player

/**
 * Ad playback on top of PlayerControl; the presenter may be null.
 */
interface AdvertisementControl : PlayerControl {

    interface Listener {
        fun onAdStarted()
        fun onAdFinished()
    }

    fun attachPresenter(presenter: Listener?)
    fun pause()
    fun resume()
    fun isPlayingAd(): Boolean

    /**
     * Set ad payload that will be used for playing ads
     */
    fun setAdPayload(adPayload: Any?)
    /**
     * Index of the ad currently in the payload.
     */
    fun getAdIndex(): Int

}
