/*
 * Cluster id and title from JSON; both are nullable and default to 0 and an empty string.
 */
package id.cyvobex.network.models.nextgen.base.holder

import com.google.gson.annotations.SerializedName

data class DeeplinkCluster(
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("title")
    var title: String? = "",
)
