/*
 * Gson model for a floating button's settings. It nests Asset, LinkList, Width and CountdownConfig
 * objects, which stay null when the JSON omits them, alongside a separate countdown flag.
 */
package id.cyvobex.network.models.nextgen.fab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FabConfig(
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("asset")
        var asset: Asset? = null,
        @SerializedName("link")
        var link: LinkList? = null,
        @SerializedName("width")
        var width: Width? = null,
        @SerializedName("countdown")
        var countdown: Boolean? = false,
        @SerializedName("countdown_config")
        var countdown_config: CountdownConfig? = null,

)
