/*
 * Holds one carousel ad parsed by Gson; any absent JSON key leaves its field null.
 */
package id.cyvobex.network.datasource.remote.response.ad

import com.google.gson.annotations.SerializedName

data class CarouselAdResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("adunit")
    val adUnit: String?
)
