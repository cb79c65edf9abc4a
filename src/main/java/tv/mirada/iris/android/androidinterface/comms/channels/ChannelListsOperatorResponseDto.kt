/*
 * Holds the decoded reply listing operator channel lists, which
 * ChannelsApiClient.mapChannelListsOperator turns into a map keyed by list id.
 */
package tv.mirada.iris.android.androidinterface.comms.channels

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.ChannelListDto
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class ChannelListsOperatorResponseDto(
        @SerializedName("chl") val channelLists: List<ChannelListDto>
) : GenericResponseDto()
