/*
 * Holds per-category image counts that Gson deserializes under short JSON keys. Each category is
 * nullable and stays null when the JSON omits it.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageCountDto(
        @SerializedName("pos")
        val posters: ImageSizeDto?,
        @SerializedName("sna")
        val snapshots: ImageSizeDto?,
        @SerializedName("rsna")
        val reducedSnapshots: ImageSizeDto?,
        @SerializedName("bac")
        val backgrounds: ImageSizeDto?,
        @SerializedName("log")
        val logos: ImageSizeDto?
)
