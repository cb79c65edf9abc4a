package id.cyvobex.network.models.nextgen.paytv

import com.google.gson.annotations.SerializedName

/**
 * A pay-TV provider: the code sent when connecting and the name shown for it.
 */
data class Provider(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?
)
