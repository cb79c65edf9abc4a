/*
 * Pairs a user_id with a list of interest ID strings, which Gson reads from and writes under
 * "interests".
 */
package id.cyvobex.network.models.nextgen.preference

import com.google.gson.annotations.SerializedName

data class UserPreference(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("interests")
    val interestIds: List<String>)
