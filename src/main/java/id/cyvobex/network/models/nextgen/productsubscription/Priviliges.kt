/*
 * Holds an icon string and a description, both nullable and defaulting to an empty string.
 */
package id.cyvobex.network.models.nextgen.productsubscription

import com.google.gson.annotations.SerializedName

data class Priviliges(
    @SerializedName("icon")
    var icon: String? = "",
    @SerializedName("description")
    var desc: String? = "")
