/*
 * Holds the decoded all-channels reply: an optional region plus the channel list, along with the
 * shared response fields.
 */
package tv.mirada.iris.android.androidinterface.comms.channels

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class AllChannelsResponseDto(
        @SerializedName("reg") val region: RegionDto?,
        @SerializedName("chs") val channels: List<ChannelDto>
) : GenericResponseDto()
