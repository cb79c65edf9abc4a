/*
 * Pairs a one-time code with its session ID and identity as a serializable request body.
 */
package com.talletia.iptvclient.android.auth.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property sessionID is written under the key otp_session_id.
 */
@Serializable
data class OtpRequest(
    @SerialName("otp_session_id")
    val sessionID: String?,
    @SerialName("otp")
    val otp: String?,
    @SerialName("identity")
    val identity: String?,
)
