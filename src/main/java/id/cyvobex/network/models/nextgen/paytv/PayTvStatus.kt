/*
 * Gson maps these pay TV status fields from snake_case JSON keys; only refCode may be null.
 */
package id.cyvobex.network.models.nextgen.paytv

import com.google.gson.annotations.SerializedName

data class PayTvStatus(
    @SerializedName("pay_tv_provider")
    val provider: String,
    @SerializedName("subscriber_id")
    val subscriberId: String,
    @SerializedName("ref_code")
    val refCode: String?,
) {
    /**
     * Quotes the two strings, leaving refCode unquoted so a null shows bare.
     */
    override fun toString(): String {
        return "PayTvStatus(provider='$provider', subscriberId='$subscriberId', refCode=$refCode)"
    }
}
