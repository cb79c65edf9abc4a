/*
 * Holds per-category image links under short JSON keys, each a nullable ImageLinkDto. The keys
 * match ImageCountDto's, except for reduced snapshots.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageLinkByTypeDto (
        @SerializedName("log")
        val logoLink: ImageLinkDto?,
        @SerializedName("pos")
        val posterLink: ImageLinkDto?,
        @SerializedName("sna")
        val snapShotLink: ImageLinkDto?,
        @SerializedName("bac")
        val backgroundLink: ImageLinkDto?
)
