/*
 * Describes an item's images as a base directory plus per-category size counts, as deserialized by
 * Gson.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageDto(
        @SerializedName("dir")
        val basePath: String,
        @SerializedName("img_cnt")
        val imgCount: ImageCountDto
)
