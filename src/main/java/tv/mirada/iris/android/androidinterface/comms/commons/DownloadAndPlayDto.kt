/*
 * Carries three optional Gson-mapped values, days, hours and quality, each absent key reading as
 * null.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

data class DownloadAndPlayDto(
    @SerializedName("dys")
    val days: Int?,
    @SerializedName("hrs")
    val hours: Int?,
    @SerializedName("qly")
    val quality: String?
)
