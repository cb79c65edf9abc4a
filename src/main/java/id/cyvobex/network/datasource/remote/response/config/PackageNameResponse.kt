/*
 * Holds a nullable title and desc that Gson reads from same-named JSON keys.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

data class PackageNameResponse(
        @SerializedName("title")
        var title: String?,
        @SerializedName("desc")
        var desc: String?
)
