/*
 * Gson-mapped entry whose start and end times stay raw strings read from snake_case keys.
 */
package id.cyvobex.network.models.legacy.homepage

import com.google.gson.annotations.SerializedName

data class EpgCurrent(
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("start_time")
    val startTime: String,
    val title: String
)
