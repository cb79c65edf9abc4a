/*
 * Response type for an OTP request: the data payload, on top of WrapperResponseStatus.
 */
package id.cyvobex.network.api.response

data class ResponseOtp(
        val data: DataOtp
) : WrapperResponseStatus()
