/*
 * Carries a social sign-in token, its provider, a client ID and a response type as a serializable
 * request body.
 */
package com.talletia.iptvclient.android.auth.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with no default, so callers must pass each one, even as null.
 */
@Serializable
data class LoginSocialRequest(
    @SerialName("client_id")
    val clientId: String?,
    @SerialName("token")
    val token: String?,
    @SerialName("provider")
    val provider: String?,
    @SerialName("response_type")
    val responseType: String?,
)
