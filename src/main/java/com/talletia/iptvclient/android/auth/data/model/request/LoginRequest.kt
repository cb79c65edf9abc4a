/*
 * Serializable login body carrying client id, identity and its type, password and response type
 * under snake_case keys.
 */
package com.talletia.iptvclient.android.auth.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable but has no default, so each must be given explicitly.
 */
@Serializable
data class LoginRequest(
    @SerialName("client_id")
    val clientId: String?,
    @SerialName("identity")
    val identity: String?,
    @SerialName("identity_type")
    val identityType: String?,
    @SerialName("password")
    val password: String?,
    @SerialName("response_type")
    val responseType: String?,
)
