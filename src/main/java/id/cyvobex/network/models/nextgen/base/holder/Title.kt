/*
 * Holds one title in two languages, keyed en_US and id_ID in JSON.
 */
package id.cyvobex.network.models.nextgen.base.holder

import com.google.gson.annotations.SerializedName

data class Title(
    @SerializedName("en_US")
    var en: String,
    @SerializedName("id_ID")
    var id: String
)
