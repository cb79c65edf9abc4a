/*
 * Gson model for a title and description string pair, both defaulting to empty.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

data class PackageName(
    @SerializedName("title") var title: String? = "",
    @SerializedName("desc") var desc: String? = "",
)
