/*
 * Gson-mapped menu whose id, version and menuType are private, leaving sections as its only public
 * data.
 */
package tv.mirada.iris.android.androidinterface.model

import com.google.gson.annotations.SerializedName

data class RemoteMenu(
    @SerializedName("id") private val id: String,
    @SerializedName("version") private val version: String,
    @SerializedName("menuType") private val menuType: String,
    @SerializedName("sections") val sections: List<RemoteMenuSection>,
)
