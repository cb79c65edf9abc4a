/*
 * One virtual channel as Gson parses it. The JSON key "channelServiceId" maps to channelId, and
 * every field is nullable, so a missing key leaves null.
 */
package tv.mirada.iris.android.androidinterface.comms.elements.virtualchannels

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.elements.ElementsContentDto

data class VirtualChannelDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("channelServiceId")
    val channelId: String?,
    @SerializedName("contents")
    val contents: List<ElementsContentDto>?,
)
