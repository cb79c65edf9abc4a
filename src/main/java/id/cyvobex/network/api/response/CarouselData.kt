/*
 * Mutable id, position and adunit values, each nullable and with a default.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class CarouselData(
    @SerializedName("id") var id: Int? = 0,
    @SerializedName("position") var position: Int? = 0,
    @SerializedName("adunit") var adunit: String? = ""
)
