/*
 * Holds eight string fields naming poster and banner images, all non-null; data class equality
 * compares all eight.
 */
package id.cyvobex.network.models.homepage

data class Image(
    val bigPoster: String,
    val bigPosterUrl: String,
    val thumbPoster: String,
    val bannerLandscape: String,
    val urlWebBannerDetail: String,
    val urlWidePoster: String,
    val urlSquarePoster: String,
    val urlPortraitPoster: String
)
