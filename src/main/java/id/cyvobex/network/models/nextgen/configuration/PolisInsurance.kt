/*
 * Gson fills this from the "en_US" and "id_ID" keys, and absent keys stay empty strings.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

data class PolisInsurance(
    @SerializedName("en_US")
    var english: String? = "",
    @SerializedName("id_ID")
    var indonesia: String? = "",
)
