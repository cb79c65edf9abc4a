/*
 * Holds a catch-up program's channel, parent id and time window, parsed from JSON.
 */
package id.cyvobex.network.datasource.remote.response.homepage

import com.google.gson.annotations.SerializedName

/**
 * Start and end times stay as raw strings and are not parsed here.
 */
data class CatchUpResponse(

    @field:SerializedName("channel_tv")
    val channelTV: String?,

    @field:SerializedName("end_time")
    val endTime: String?,
    @field:SerializedName("parent_id")
    val parentID: Int?,

    @field:SerializedName("start_time")
    val startTime: String?
)
