/*
 * Serializable password reset body whose fields kotlinx.serialization writes under their
 * SerialName keys, such as new_password.
 */
package com.talletia.iptvclient.android.auth.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so callers must pass every argument, null included.
 */
@Serializable
data class ForgotPasswordRequest(
    @SerialName("session_id")
    val sessionID: String?,
    @SerialName("otp")
    val otp: String?,
    @SerialName("new_password")
    val newPassword: String?,
    @SerialName("identity")
    val identity: String?,
    @SerialName("identity_type")
    val identityType: String?,
)
