/*
 * Events-grid response body: the evs list plus GenericResponseDto's error code and message.
 */
package tv.mirada.iris.android.androidinterface.comms.epg

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class EPGEventsGridResponseDto(@SerializedName("evs") val events: List<EPGEventDto>?) : GenericResponseDto()
