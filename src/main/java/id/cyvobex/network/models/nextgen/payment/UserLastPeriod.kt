/*
 * Gson-mapped record of a period, last order id and recurring flag, defaulting to 0, 0 and false.
 */
package id.cyvobex.network.models.nextgen.payment

import com.google.gson.annotations.SerializedName

data class UserLastPeriod(
    @SerializedName("periode")
    var periode: Int? = 0,
    @SerializedName("last_order_id")
    var lastOrderId: Int? = 0,
    @SerializedName("is_recurring")
    var isRecurring: Boolean? = false
)
