/*
 * Maps the en_US and id_ID JSON keys to two nullable strings.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

data class PolisInsuranceResponse(
    @SerializedName("en_US")
    var english: String?,

    @SerializedName("id_ID")
    var indonesia: String?
)
