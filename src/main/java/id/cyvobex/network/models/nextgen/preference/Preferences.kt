/*
 * Wraps the "interests" JSON array as a list of Preference, next to a "result" string.
 */
package id.cyvobex.network.models.nextgen.preference

import com.google.gson.annotations.SerializedName

data class Preferences(
    @SerializedName("result")
    val result: String,
    @SerializedName("interests")
    val data: List<Preference>)
