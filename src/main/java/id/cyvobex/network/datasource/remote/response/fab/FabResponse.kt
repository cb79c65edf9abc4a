/*
 * Top-level floating-button reply: the "floating_button_promo" key is read into isActive, and
 * "configuration" into the nested FabConfigResponse.
 */
package id.cyvobex.network.datasource.remote.response.fab

import com.google.gson.annotations.SerializedName

data class FabResponse(
    @SerializedName("floating_button_promo")
    var isActive: Boolean?,

    @SerializedName("configuration")
    var config: FabConfigResponse?
)
