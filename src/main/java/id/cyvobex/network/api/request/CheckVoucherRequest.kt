/*
 * Pairs a product id with a voucher code in one request.
 */
package id.cyvobex.network.api.request

class CheckVoucherRequest(
    val product_id : Int,
    val voucher_code : String
)
