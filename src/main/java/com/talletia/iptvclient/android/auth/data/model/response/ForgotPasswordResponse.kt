/*
 * Decodes a forgot-password reply, reading session_id into sessionID and next_retry_in_second into
 * nextRetry, both null when absent.
 */
package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordResponse(
    @SerialName("session_id") val sessionID: String? = null,
    @SerialName("next_retry_in_second") val nextRetry: Int? = null
)
