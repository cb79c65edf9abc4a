/*
 * Gson model for a season. Gson can still leave id's siblings seriesRef and seasonStatus null
 * despite their non-null types if the JSON omits them, and the private fields have no outside
 * getter.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SeasonDto(
    @SerializedName("id")val id: Int,
    @SerializedName("customerId")private val customerId: Int?,
    @SerializedName("profileId")private val profileId: Int?,
    @SerializedName("seriesRef")val seriesRef: String,
    @SerializedName("seasonRef")private val seasonRef: String?,
    @SerializedName("seasonNum")val seasonNum: Int?,
    @SerializedName("seasonStatus")val seasonStatus: String,
)
