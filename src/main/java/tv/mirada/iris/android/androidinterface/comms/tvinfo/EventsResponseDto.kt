/*
 * A paged list of DeliveryDto events that Gson parses from the evs, idx and tot keys. It extends
 * GenericResponseDto like the other paged responses.
 */
package tv.mirada.iris.android.androidinterface.comms.tvinfo

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.commons.DeliveryDto

data class EventsResponseDto(
    @SerializedName("evs")
    val events: List<DeliveryDto>?,
    @SerializedName("idx")
    val index: Int,
    @SerializedName("tot")
    val total: Int
) : GenericResponseDto()
