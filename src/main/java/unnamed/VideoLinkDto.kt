/*
 * Gson model of a video link: its type, the autoplay settings for delay, duration override and
 * maximum repetitions, the Playable streams and a channel service ID. Only autoPlay is
 * non-nullable.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.Playable
import com.google.gson.annotations.SerializedName

data class VideoLinkDto(
    @SerializedName("type") val type: String?,
    @SerializedName("autoPlay") val autoPlay: Boolean,
    @SerializedName("autoPlayDelay") val autoPlayDelay: Int?,
    @SerializedName("autoPlayDurationOverride") val autoPlayDurationOverride: Int?,
    @SerializedName("autoPlayMaxReps") val autoPlayMaxReps: Int?,
    @SerializedName("streams") val streams: List<Playable>?,
    @SerializedName("channelServiceId") val channelServiceId: String?
)
