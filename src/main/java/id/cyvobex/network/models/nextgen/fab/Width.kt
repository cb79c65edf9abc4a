/*
 * Gson model of nullable integer widths for android and tab_android, each defaulting to zero.
 */
package id.cyvobex.network.models.nextgen.fab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Width(
    @SerializedName("android")
    var android: Int? = 0,
    @SerializedName("tab_android")
    var tab_android: Int? = 0
)
