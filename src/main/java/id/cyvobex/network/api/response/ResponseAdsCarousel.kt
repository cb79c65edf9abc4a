/*
 * The JSON data array lands in carouselData; both fields stay null when their keys are missing.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseAdsCarousel(
    @SerializedName("meta")
    var meta: MetaAds? = null,
    @SerializedName("data")
    var carouselData: MutableList<CarouselData>? = null
)
