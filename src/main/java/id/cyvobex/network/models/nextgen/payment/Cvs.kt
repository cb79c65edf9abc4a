package id.cyvobex.network.models.nextgen.payment

import com.google.gson.annotations.SerializedName

/**
 * Answer to a convenience-store (CVS) purchase: the page where the user pays.
 */
data class Cvs(
    @SerializedName("payment_url")
    val payment_url: String = ""
)
