/*
 * Gson maps the JSON asset object to a nullable "native" string and a nullable "is_right" flag.
 */
package id.cyvobex.network.datasource.remote.response.fab

import com.google.gson.annotations.SerializedName

data class AssetResponse(
    @SerializedName("native")
    var native: String?,

    @SerializedName("is_right")
    var isRight: Boolean?
)
