/*
 * Maps the JSON data object; interval_in_min carries the interval in whole minutes.
 */
package tv.mirada.iris.android.androidinterface.comms.adinsertion

import com.google.gson.annotations.SerializedName

data class MidrollDataDto(
    @SerializedName("url")
    val url: String?,
    @SerializedName("interval_in_min")
    val interval: Int?
)
