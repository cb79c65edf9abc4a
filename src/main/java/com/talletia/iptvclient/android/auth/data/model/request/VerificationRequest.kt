/*
 * Holds a channel, an identity and the identity's type as a serializable request body.
 */
package com.talletia.iptvclient.android.auth.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each must be given when the request is built.
 */
@Serializable
data class VerificationRequest(
    @SerialName("channel")
    val channel: String?,
    @SerialName("identity")
    val identity: String?,
    @SerialName("identity_type")
    val identityType: String?
)
