/*
 * Maps three OTP session fields from JSON, and each one is null when its key is missing or null.
 */
package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys differ from the Kotlin property names.
 */
@Serializable
data class VerificationResponse(
    @SerialName("otp_session_id")
    val sessionID: String? = null,
    @SerialName("otp_length")
    val otpLength: Int? = null,
    @SerialName("next_retry_in_second")
    val nextRetry: Int? = null,
)
