/*
 * Gson model of a versioned response holding string maps for per-page segmentation, per-URI
 * segmentation and variables, each null when its key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SegmentsResponseDto(
    @SerializedName("version")              val version: Long?,
    @SerializedName("segmentation_for_page") val segmentationForPages: Map<String, String>?,
    @SerializedName("segmentation_for_uri")  val segmentationForUris: Map<String, String>?,
    @SerializedName("vars")                 val variables: Map<String, String>?,
)
