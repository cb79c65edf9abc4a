/*
 * Gson model for a mid-roll ad: its URL, its interval in minutes and its repeat value.
 */
package id.cyvobex.network.models.nextgen.midroll

import com.google.gson.annotations.SerializedName

data class NewMidRollAds(
    val url: String,
    @SerializedName("interval_in_min")
    val intervalInMin: Long,
    val repeat: Long
)
