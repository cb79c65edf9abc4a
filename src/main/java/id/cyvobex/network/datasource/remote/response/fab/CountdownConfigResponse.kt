/*
 * Holds the "countdown_config" object of FabConfigResponse. Gson binds each snake_case key to a
 * nullable property, and "live_event_start" is stored in startDate.
 */
package id.cyvobex.network.datasource.remote.response.fab

import com.google.gson.annotations.SerializedName

data class CountdownConfigResponse(
    @SerializedName("count_seconds")
    var countSeconds: Boolean?,

    @SerializedName("live_event_start")
    var startDate: String?,

    @SerializedName("days_to_go")
    var daysToGo: String?,

    @SerializedName("countdown_color")
    var countdownColor: String?,

    @SerializedName("text_color")
    var textColor: String?
)
