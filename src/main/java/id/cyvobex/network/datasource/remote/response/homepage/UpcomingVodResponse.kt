package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * An upcoming VOD in a homepage cluster; each field may be missing.
 */
data class UpcomingVodResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("content_type")
    val contentType: String?,
    @SerializedName("content_core")
    val contentCore: ContentCoreResponse?,
    @SerializedName("is_upcoming")
    val isUpcoming: Boolean?
)
