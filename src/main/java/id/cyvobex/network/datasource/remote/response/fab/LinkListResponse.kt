/*
 * Three nullable link strings, keyed "link_default", "link_visitor" and "link_premium", read from
 * the "link" object of FabConfigResponse.
 */
package id.cyvobex.network.datasource.remote.response.fab

import com.google.gson.annotations.SerializedName

data class LinkListResponse(
    @SerializedName("link_default")
    var default: String?,

    @SerializedName("link_visitor")
    var visitor: String?,

    @SerializedName("link_premium")
    var premium: String?
)
