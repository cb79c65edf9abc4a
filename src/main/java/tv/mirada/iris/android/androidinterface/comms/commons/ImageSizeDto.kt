/*
 * Holds an image count for each of the size keys s, m, l and xl. Any count may be null, which the
 * mapper turns into 0.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageSizeDto(
        @SerializedName("s")
        val s: Int?,
        @SerializedName("m")
        val m: Int?,
        @SerializedName("l")
        val l: Int?,
        @SerializedName("xl")
        val xl: Int?
)
