/*
 * Pairs the ID and EN string values of one JSON object.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

data class LanguageResponse(
    @SerializedName("ID") var id: String?,
    @SerializedName("EN")  var en: String?
)
