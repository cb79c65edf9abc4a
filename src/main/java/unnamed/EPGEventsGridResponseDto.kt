/*
 * Gson response body holding the grid's events under key evs, possibly null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class EPGEventsGridResponseDto(
    @SerializedName(value = "evs") val events: List<EventDto>?
) : ApiResponseBody()
