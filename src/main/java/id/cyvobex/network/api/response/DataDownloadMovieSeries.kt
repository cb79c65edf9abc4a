/*
 * Holds one download record as Gson maps it from JSON, with each property named after its
 * snake_case key through @SerializedName. Unlike DataDownloadList, every field here is declared
 * non-null and there is no nested episodes list.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * As a data class, its equality and hashCode compare all thirteen fields, including the devices
 * map.
 */
data class DataDownloadMovieSeries(

        @SerializedName("user_id")
        val userId:String,

        @SerializedName("content_id")
        val contentId:Int,

        @SerializedName("content_core_id")
        val contentCoreId:Int,

        @SerializedName("parent_id")
        val parentId:Int,

        @SerializedName("content_type")
        val contentType:String,

        @SerializedName("title")
        val title:String,

        @SerializedName("description")
        val description:String,

        @SerializedName("poster_image")
        val posterImage:String,

        @SerializedName("expired_at")
        val expiredAt:String,

        @SerializedName("is_available")
        val isAvailable:Boolean,

        @SerializedName("status")
        val status:Boolean,

        @SerializedName("devices")
        val devices:HashMap<String,DevicesProperties>,

        @SerializedName("id")
        val id:Int

)
