package id.cyvobex.network.models.legacy

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile.
 */
data class UserProfile(
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("email")
    var email: String? = "",
    @SerializedName("phone_number")
    var phoneNumber: String? = "",
    @SerializedName("avatar_url")
    var avatarUrl: String? = "",
    /** The user's own code for inviting friends (referral screen, account page). */
    @SerializedName("referal_code")
    var referalCode: String = ""
)
