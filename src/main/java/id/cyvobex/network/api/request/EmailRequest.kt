package id.cyvobex.network.api.request

/**
 * Body that names the user's email, as the voucher redeem sends it.
 */
class EmailRequest(
    val email: String
)
