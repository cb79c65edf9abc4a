/*
 * Gson model for an upcoming channel item. It maps snake_case JSON keys to nullable properties and
 * holds a nested ContentCoreResponse that Gson fills from the "content_core" object.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * startDate and endDate stay raw strings with no date parsing here, so callers must parse them.
 * The "parent_id" key lands in parentID.
 */
data class UpcomingChannelResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("parent_id")
    val parentID: Int?,
    @SerializedName("channel_title")
    val channelTitle: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("url_wide_poster")
    val urlWidePoster: String?,
    @SerializedName("big_poster_url")
    val bigPosterUrl: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("content_type")
    val contentType: String?,
    @SerializedName("content_core")
    val contentCore: ContentCoreResponse?,
    @SerializedName("is_upcoming")
    val isUpcoming: Boolean?
)
