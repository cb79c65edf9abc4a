/*
 * Gson model holding a nullable native string and a nullable is_right flag.
 */
package id.cyvobex.network.models.nextgen.fab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Asset(
    @SerializedName("native")
    var native: String? = "",
    @SerializedName("is_right")
    var isRight: Boolean? = false
)
