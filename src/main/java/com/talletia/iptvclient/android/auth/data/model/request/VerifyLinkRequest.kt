/*
 * Serializable request body pairing a nullable session ID, sent under the key session_id, with a
 * nullable identity.
 */
package com.talletia.iptvclient.android.auth.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyLinkRequest(
    @SerialName("session_id")
    val sessionID: String?,
    val identity: String?,
)
