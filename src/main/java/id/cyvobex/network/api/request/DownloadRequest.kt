/*
 * Describes one downloaded item for the API, with each field mapped by Gson to a snake_case key.
 * Every field is a non-null String, including the ids and the season.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so callers must supply all thirteen values. The series fields travel
 * next to the item's own title, description and poster in the same body.
 */
data class DownloadRequest(
    @SerializedName("content_id")         val contentId         : String,
    @SerializedName("content_core_id")    val contentCoreId     : String,
    @SerializedName("content_type")       val contentType       : String,
    @SerializedName("title")              val title             : String,
    @SerializedName("description")        val description       : String,
    @SerializedName("poster_image")       val posterImage       : String,
    @SerializedName("play_url")           val playUrl           : String,
    @SerializedName("local_path")         val localPath         : String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("series_title")       val seriesTitle       : String,
    @SerializedName("series_description") val seriesDescription: String,
    @SerializedName("series_season")      val seriesSeason      : String,
    @SerializedName("series_poster_image")      val seriesPosterImage     : String,


)
