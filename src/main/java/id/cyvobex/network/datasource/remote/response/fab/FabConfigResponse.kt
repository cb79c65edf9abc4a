/*
 * Holds the "configuration" object: a title, nested asset, link and width objects, a countdown
 * flag and its settings. Every property is nullable, so callers must check each one for null.
 */
package id.cyvobex.network.datasource.remote.response.fab

import com.google.gson.annotations.SerializedName

data class FabConfigResponse(
    @SerializedName("title")
    var title: String?,

    @SerializedName("asset")
    var asset: AssetResponse?,

    @SerializedName("link")
    var link: LinkListResponse?,

    @SerializedName("width")
    var width: WidthResponse?,

    @SerializedName("countdown")
    var countdown: Boolean?,

    @SerializedName("countdown_config")
    var countdownConfig: CountdownConfigResponse?
)
