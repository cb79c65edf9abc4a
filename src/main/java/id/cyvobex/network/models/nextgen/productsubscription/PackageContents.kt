/*
 * A nullable Gson model of a package entry with an id, name, description and label.
 */
package id.cyvobex.network.models.nextgen.productsubscription

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so JSON keys that are absent keep 0 or an empty string.
 */
data class PackageContents(
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("description")
    var desc: String? = "",
    @SerializedName("label")
    var label: String? = "")
