/*
 * Holds one banner entry as immutable data: optional image and logo, optional videoBanner and
 * liveVideoBanner, text fields, an optional broadcast window, and two enums classifying placement
 * and banner kind.
 */
package tv.mirada.iris.uiframework.components.ads

import java.util.Date

import tv.mirada.iris.android.androidinterface.model.URLImageLocator

data class BannerItem(
    val imageLocator: URLImageLocator?,
    val videoBanner: BannerVideoItem?,
    val liveVideoBanner: BannerVideoItem?,
    val title: String?,
    val duration: Int,
    val parentalRating: Int,
    val isHeader: Boolean,
    val type: Type,
    val bannerType: BannerType,
    val autoRun: Boolean,
    val preRunTime: Int,
    val analyticsRef: String?,
    val logoImgLocator: URLImageLocator?,
    val subtitle: String?,
    val episodeTitle: String?,
    val liveBroadcastStart: Date?,
    val liveBroadcastEnd: Date?
) {
    /**
     * The empty companion still lets extension functions be declared on BannerItem.Companion.
     */
    companion object {}

    enum class Type {
        SLIDER,
        INLINE,
        PROMOTIONAL
    }

    enum class BannerType {
        STANDARD,
        EVENT,
        LAST_CHANNEL,
        MOST_WATCHED
    }
}
