/*
 * Gson model of a user's insurance profile: email, phone number, user id, one Insurance object and
 * a list of Insurance records.
 */
package id.cyvobex.network.models.nextgen.insurance

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileInsurance (

    @SerializedName("email")
    var email : String? = "",

    @SerializedName("insurance")
    var insurance : Insurance? = null,

    @SerializedName("insurance_list")
    var insuranceList : MutableList<Insurance>? = mutableListOf(),

    @SerializedName("no_handphone")
    var phoneNumber	: String? = "",

    @SerializedName("user_id")
    var userId		: Long? = 0L,
)
