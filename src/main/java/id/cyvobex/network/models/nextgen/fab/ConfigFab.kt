/*
 * Top-level Gson model that pairs the floating_button_promo flag, false by default, with an
 * optional FabConfig.
 */
package id.cyvobex.network.models.nextgen.fab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigFab(
    @SerializedName("floating_button_promo")
    var fabIsActive: Boolean = false,
    @SerializedName("configuration")
    var config: FabConfig? = null,
)
