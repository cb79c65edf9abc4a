/*
 * Gson-mapped description of a video link: its autoplay settings, its streams and a channel
 * service id.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.StreamDto

/**
 * No parameter has a default, so Gson cannot use a no-arg constructor. A missing autoPlay key
 * therefore leaves the primitive at false.
 */
data class VideoLinkDto (
    @SerializedName("type") val type: String?,
    @SerializedName("autoPlay") val autoPlay: Boolean,
    @SerializedName("autoPlayDelay") val autoPlayDelay: Int?,
    @SerializedName("autoPlayDurationOverride") val autoPlayDurationOverride: Int?,
    @SerializedName("autoPlayMaxReps") val autoPlayMaxReps: Int?,
    @SerializedName("streams") val streams: List<StreamDto>?,
    @SerializedName("channelServiceId") val channelServiceId: String?
)
