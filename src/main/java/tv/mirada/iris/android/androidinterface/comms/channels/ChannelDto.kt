/*
 * Carries one channel as Gson decodes it from the short JSON keys named in each annotation;
 * ChannelsApiClient turns it into the Channel model.
 */
package tv.mirada.iris.android.androidinterface.comms.channels

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.StreamDto

/**
 * When fingerprintEnabled or trickplayDisabled is absent, ChannelsApiClient reads it as false.
 * Only the first entry of localisedChannels supplies the name, description and images. ordering
 * must hold an integer literal, because it is parsed with toInt.
 */
data class ChannelDto(
        @SerializedName("4k") val _4k: Boolean,
        @SerializedName("ava") val available: Boolean,
        @SerializedName("blk") val blocked: Boolean,
        @SerializedName("cen") val catchupEnabled: Boolean,
        @SerializedName("cpy") val copyProtected: CopyProtectedDto?,
        @SerializedName("fpe") val fingerprintEnabled: Boolean?,
        @SerializedName("hd") val hd: Boolean,
        @SerializedName("imb") val isMirroringBlocked: Boolean,
        @SerializedName("isNPVR") val isNPVR: Boolean,
        @SerializedName("liv") val liveStreamLocators: List<StreamDto>,
        @SerializedName("sov") val startoverStreamLocators: List<StreamDto>?,
        @SerializedName("cup") val catchupStreamLocators: List<StreamDto>?,
        @SerializedName("loc") val localisedChannels: List<LocalisedChannelDto>,
        @SerializedName("ord") val ordering: String,
        @SerializedName("ppv") val payPerView: Boolean,
        @SerializedName("prd") val privateDescriptors: String?,
        @SerializedName("sid") val serviceId: String,
        @SerializedName("sty") val serviceType: String?,
        @SerializedName("tkpDis") val trickplayDisabled: Boolean?
)
