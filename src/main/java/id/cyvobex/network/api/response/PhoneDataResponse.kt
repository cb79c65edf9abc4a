/*
 * Gson fills these fields from JSON; because every property has an initializer, keys missing from
 * the JSON keep their defaults.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

import id.cyvobex.network.models.nextgen.UserPhone

class PhoneDataResponse {

    @SerializedName("is_paid_user")
    var isPaidUser: Boolean = false
        /**
         * Other code can read this flag but not assign it; deserialization still sets it.
         */
        private set

    @SerializedName("payTvConnected")
    var payTvConnected: Boolean = false
        private set

    @SerializedName("token")
    val accessToken: String = ""

    @SerializedName("action")
    val action: String = ""

    @SerializedName("user")
    val user: UserPhone = UserPhone()
}
