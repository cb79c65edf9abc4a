package id.cyvobex.network.models.legacy.catchup

import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.legacy.EPGItem

/**
 * Programme guide of one channel, grouped by day.
 */
data class EPG(
    @SerializedName("schedules")
    val schedules: List<Schedule>? = null
) {
    /**
     * The programmes of one day.
     */
    data class Schedule(
        @SerializedName("date")
        val date: String? = null,
        @SerializedName("items")
        val items: List<EPGItem>? = null
    )
}
