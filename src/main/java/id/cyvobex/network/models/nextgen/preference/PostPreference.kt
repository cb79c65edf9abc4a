/*
 * Holds the "status" string that Gson reads from a JSON response.
 */
package id.cyvobex.network.models.nextgen.preference

import com.google.gson.annotations.SerializedName

data class PostPreference(
    @SerializedName("status")
    val status: String)
