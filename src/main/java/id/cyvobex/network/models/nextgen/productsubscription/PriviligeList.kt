/*
 * Groups an optional title with a list of Priviliges read from the JSON "list" key.
 */
package id.cyvobex.network.models.nextgen.productsubscription

import com.google.gson.annotations.SerializedName

data class PriviligeList(
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("list")
    var list: List<Priviliges>)
