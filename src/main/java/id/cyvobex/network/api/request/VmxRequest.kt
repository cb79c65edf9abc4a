package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the DRM (VMX) entitlement for a user.
 */
class VmxRequest(
    @SerializedName("user_id")
    val userId: String
)
