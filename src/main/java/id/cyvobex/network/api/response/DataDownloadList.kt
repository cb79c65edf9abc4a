/*
 * Describes one downloadable item as Gson maps it from JSON, with each property bound to the
 * snake_case key in its @SerializedName. A single class covers both a series entry and its
 * episodes, because the episodes key holds a nested list of this same type.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * contentCoreId is the only var, so it alone can be reassigned after parsing. The nullable fields
 * allow their keys to be absent, and devices maps string keys to DevicesProperties.
 */
data class DataDownloadList(
        @SerializedName("play_url")
        val playUrl:String,

        @SerializedName("content_id")
        val contentId:Int,

        @SerializedName("content_type")
        val contentType:String,

        @SerializedName("series_title")
        val seriesTitle:String,

        @SerializedName("series_description")
        val seriesDescription:String,

        @SerializedName("series_season")
        val seriesSeason:String,

        @SerializedName("series_poster_image")
        val seriesPosterImage:String,

        @SerializedName("episodes")
        val episode:List<DataDownloadList>?,

        @SerializedName("user_id")
        val userId:String? = "",

        @SerializedName("content_core_id")
        var contentCoreId:Int?,

        @SerializedName("parent_id")
        val parentId:Int?,

        @SerializedName("title")
        val title:String?,

        @SerializedName("description")
        val description:String?,

        @SerializedName("poster_image")
        val posterImage:String?,

        @SerializedName("expired_at")
        val expiredAt:String?,

        @SerializedName("is_available")
        val isAvailable:Boolean?,

        @SerializedName("status")
        val status:Boolean?,

        @SerializedName("devices")
        val devices:HashMap<String,DevicesProperties>?,

        @SerializedName("id")
        val id:Int?

)
