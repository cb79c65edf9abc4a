/*
 * Gson model of a personal list response: besides the inherited error code, it holds the returned
 * lists, the list id under cli and a lastModified string.
 */
package tv.mirada.iris.android.androidinterface.comms.personallists

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.ChannelListDto
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class PersonalListsResponseDto (
    @SerializedName("chl") val lists: List<ChannelListDto>? = null,
    @SerializedName("lastModified") val lastModified: String? = null,
    @SerializedName("cli") val channelListId: String? = null
) : GenericResponseDto()
