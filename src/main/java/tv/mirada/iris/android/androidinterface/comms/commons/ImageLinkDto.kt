/*
 * Pairs an image URL with an optional map from size keys to strings. Both are nullable.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageLinkDto(
        @SerializedName("url")
        val url: String?,
        @SerializedName("sizes")
        val sizes: Map<String, String>?
)
