/*
 * Holds MSISDN, product id and operator as strings, each serialized under its SerializedName key;
 * product_id is a String here, unlike the Int in OperatorRequest.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class OtpMelonRequest(
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("product_id")
    val product_id: String,
    @SerializedName("operator")
    val operator: String
)
