/*
 * Gson model for a mid-roll ad whose interval and URL may both be null.
 */
package id.cyvobex.network.models.nextgen.midrollads

import com.google.gson.annotations.SerializedName

data class MidrollAds(
    @SerializedName("interval")
    val interval: Int?,
    @SerializedName("url")
    val url: String?
)
