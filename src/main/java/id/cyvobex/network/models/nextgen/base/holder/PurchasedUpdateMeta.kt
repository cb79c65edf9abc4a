/*
 * Holds a nullable title and description read from JSON for a purchase update.
 */
package id.cyvobex.network.models.nextgen.base.holder

import com.google.gson.annotations.SerializedName

data class PurchasedUpdateMeta(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
)
