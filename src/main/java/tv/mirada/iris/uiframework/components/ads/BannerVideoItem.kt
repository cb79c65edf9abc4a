/*
 * Describes a banner's video as immutable data: an optional Playable, autoplay and delay settings,
 * and whether it is standalone or service-based.
 */
package tv.mirada.iris.uiframework.components.ads

import tv.mirada.iris.android.androidinterface.model.Playable

data class BannerVideoItem(
    val videoType: VideoType,
    val playable: Playable?,
    val autoPlay: Boolean,
    val autoPlayAvailableReps: Int,
    val delayToPlay: Int,
    val autoPlayDurationOverride: Int?,
    val channelId: String?
) {
    enum class VideoType {
        STANDALONE,
        SERVICE
    }
}
