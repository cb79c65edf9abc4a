/*
 * Without @SerializedName, the JSON keys must match these property names exactly, underscores
 * included.
 */
package id.cyvobex.network.api.response

data class ResponseAddOnPlay(
   val adminFee: Int,
   val list_add_on_choose: List<AddOnChoose>,
   val stamp: Int,
   val subTotal: Int,
   val totalAmount: Int,
   val trx_id: String,
   val vat: Int
)
