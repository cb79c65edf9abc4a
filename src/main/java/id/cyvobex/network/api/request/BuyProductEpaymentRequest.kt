package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

/**
 * Body of an e-payment purchase of one product.
 */
class BuyProductEpaymentRequest(
    @SerializedName("product_id")
    val prodId: Int
)
