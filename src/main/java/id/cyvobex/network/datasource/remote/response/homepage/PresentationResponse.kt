/*
 * Gson model for one homepage presentation entry. Each @SerializedName maps a snake_case JSON key
 * to a nullable property, so missing keys stay null for callers to check.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * Values are kept exactly as sent, so sorting is a plain number and nothing here orders entries. A
 * non-numeric id or sorting makes Gson throw during parsing.
 */
data class PresentationResponse(
    @SerializedName("banner_url")
    val bannerUrl: String?,
    @SerializedName("big_poster")
    val bigPoster: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("is_catchup")
    val isCatchup: Boolean?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("sorting")
    val sorting: Int?,
    @SerializedName("thumb_poster")
    val thumbPoster: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("url_portrait_poster")
    val urlPortraitPoster: String?,
    @SerializedName("url_square_poster")
    val urlSquarePoster: String?,
    @SerializedName("url_wide_poster")
    val urlWidePoster: String?
)
