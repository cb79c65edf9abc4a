package id.cyvobex.network.api.request

/**
 * Body of a resend of the verification email.
 */
class ResendEmailRequest(
    val email: String
)
