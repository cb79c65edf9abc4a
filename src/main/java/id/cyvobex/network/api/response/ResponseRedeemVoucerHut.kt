/*
 * Wraps one DataRedeemVoucher payload and extends the shared WrapperResponseStatus base.
 */
package id.cyvobex.network.api.response

data class ResponseRedeemVoucerHut(
    val data : DataRedeemVoucher,
) :WrapperResponseStatus()
