/*
 * Holds a banner video's settings: its kind, playables, autoplay delay and repeat limit, channel
 * service id and optional duration override.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsBannerVideo(
    val videoType:VideoType,
    val playables:List<Playable>?,
    val bannerAutoPlay:Boolean,
    val bannerAutoPlayDelay:Int,
    val autoPlayMaxReps:Int,
    val channelServiceId:String?,
    val autoPlayDurationOverride:Int?
) {
    enum class VideoType {
        MANUAL,TRAILER,SERVICE
    }
}
