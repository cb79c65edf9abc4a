/*
 * Gson model of the segmentation response body. Every field is nullable, and parseSegments
 * replaces a missing version with -1 and missing maps with empty ones.
 */
package tv.mirada.iris.android.androidinterface.comms.segmentation

import com.google.gson.annotations.SerializedName

data class SegmentsResponseDto(
        @SerializedName("version") val version: Long?,
        @SerializedName("segmentation_for_page") val segmentationForPages: Map<String?, String?>? ,
        @SerializedName("segmentation_for_uri") val segmentationForUris: Map<String?, String?>?,
        @SerializedName("vars") val variables: Map<String?, String?>?)
