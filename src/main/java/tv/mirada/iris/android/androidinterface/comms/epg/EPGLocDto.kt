/*
 * Location and image data of an EPG event, as nested server DTOs.
 */
package tv.mirada.iris.android.androidinterface.comms.epg

import com.google.gson.annotations.SerializedName

/**
 * One location of an EPG event or its content as the server sends it.
 */
data class EPGLocDto(
        @SerializedName("dir") val dir: String?,
        @SerializedName("pth") val imagePath: String?,
        @SerializedName("ept") val episodeTitle: String?,
        @SerializedName("img") val img: ImgDto?
) {
    /**
     * An image URL with its counts; either may be null when absent.
     */
    data class ImgDto(@SerializedName("url") val url: String?,
                      @SerializedName("cnt") val cnt: ImgCntDto?)

    /**
     * Three counts maps keyed by string, each null when the server leaves it out.
     */
    data class ImgCntDto(@SerializedName("a") val countsSetA: Map<String, Int>?,
                         @SerializedName("b") val countsSetB: Map<String, Int>?,
                         @SerializedName("c") val countsSetC: Map<String, Int>?)
}
