/*
 * Holds a user's id and username from JSON; both start as empty strings.
 */
package id.cyvobex.network.models.nextgen

import com.google.gson.annotations.SerializedName

class UserPhone {
    @SerializedName("id")
    val id: String = ""

    @SerializedName("username")
    val username: String = ""
}
