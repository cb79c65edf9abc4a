/*
 * Gson model for one JSON object of image links. Each @SerializedName maps a snake_case key to a
 * nullable String, so any key the payload omits reads as null.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * The keys "big_poster" and "big_poster_url" are different keys, and they fill bigPoster and
 * bigPosterUrl separately.
 */
data class ImageResponse(
    @SerializedName("big_poster")
    val bigPoster: String?,
    @SerializedName("thumb_poster")
    val thumbPoster: String?,
    @SerializedName("banner_landscape")
    val bannerLandscape: String?,

    @SerializedName("url_web_banner_detail")
    val urlWebBannerDetail: String?,
    @SerializedName("url_wide_poster")
    val urlWidePoster: String?,
    @SerializedName("url_square_poster")
    val urlSquarePoster: String?,
    @SerializedName("url_portrait_poster")
    val urlPortraitPoster: String?,
    @SerializedName("big_poster_url")
    val bigPosterUrl: String?
)
