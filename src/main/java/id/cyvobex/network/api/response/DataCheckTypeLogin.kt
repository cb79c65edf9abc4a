/*
 * Holds three login-check values; @field:SerializedName puts each JSON key on the backing field,
 * where Gson reads it.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class DataCheckTypeLogin(
    @field:SerializedName("login_type")
    var loginType: String,

    @field:SerializedName("registered")
    var registered: Boolean,

    @field:SerializedName("has_setup_password")
    var hasSetupPassword: Boolean
)
