/*
 * Wraps a single non-null OTP string for a request.
 */
package id.cyvobex.network.api.request

data class OtpKvisionRequest (
    val otp: String
)
