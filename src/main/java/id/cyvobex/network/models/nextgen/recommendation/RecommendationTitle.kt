/*
 * Holds one title in two locales, read from the en_US and id_ID keys.
 */
package id.cyvobex.network.models.nextgen.recommendation

import com.google.gson.annotations.SerializedName

data class RecommendationTitle(
    @SerializedName("en_US")
    var en: String,

    @SerializedName("id_ID")
    var id: String
)
