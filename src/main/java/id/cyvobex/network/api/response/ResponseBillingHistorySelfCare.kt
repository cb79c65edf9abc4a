/*
 * Holds a self-care billing history reply decoded by Gson; each field stays null when its JSON key
 * is missing.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseBillingHistorySelfCare(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("customer_id")
    val customer_id: String? = null,
    @SerializedName("billing_history")
    val billingHistory: List<BillingHistorySelfcareItem>? = null
)
