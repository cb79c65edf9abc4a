/*
 * Gson model for countdown settings: a seconds flag, a start string, days text and two color
 * strings. All fields are nullable, so readers must handle null as well as the defaults.
 */
package id.cyvobex.network.models.nextgen.fab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountdownConfig(
    @SerializedName("count_seconds")
    var count_seconds: Boolean? = false,

    @SerializedName("live_event_start")
    var startDate: String? = "",

    @SerializedName("days_to_go")
    var days_to_go: String? = "",

    @SerializedName("countdown_color")
    var countdown_color: String? = "",

    @SerializedName("text_color")
    var text_color: String? = ""
)
