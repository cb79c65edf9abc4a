/*
 * Holds a banner's settings: its type, optional regular and live videos, duration, auto-run
 * timing, references, logo and fullscreen flag.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsBanner(
    val bannerType:BannerType,
    val bannerVideo:ElementsBannerVideo?,
    val bannerVideoLive:ElementsBannerVideo?,
    val bannerDuration:Int?,
    val autoRun:Boolean,
    val autoRunTime:Int,
    val analyticsRef:String?,
    val externalRef:String?,
    val logoImgLocator:URLImageLocator?,
    val fullscreen:Boolean
)
