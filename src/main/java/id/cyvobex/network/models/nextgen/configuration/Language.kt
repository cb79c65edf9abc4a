/*
 * Pairs two strings read from the "ID" and "EN" keys.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("ID") var id: String? = "",
    @SerializedName("EN") var en: String? = "",
)
