/*
 * Gson model of three nullable link strings, read from link_default, link_visitor and
 * link_premium, each empty by default.
 */
package id.cyvobex.network.models.nextgen.fab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LinkList(
    @SerializedName("link_default")
    var default: String? = "",
    @SerializedName("link_visitor")
    var visitor: String? = "",
    @SerializedName("link_premium")
    var premium: String? = ""
)
