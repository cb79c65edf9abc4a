package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * Whether the account of an email or phone number already has a password set.
 */
data class ResponseCheckTypeLogin(
    @SerializedName("data")
    val data: Data
) : WrapperResponseStatus() {
    data class Data(
        @SerializedName("has_setup_password")
        val hasSetupPassword: Boolean = false
    )
}
