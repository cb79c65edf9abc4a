/*
 * Decodes an error payload from JSON; every field defaults to null, and action holds a nested
 * NextStateResponse.
 */
package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val code: String? = null,
    @SerialName("message_title") val messageTitle: String? = null,
    val message: String? = null,
    @SerialName("message_severity") val messageSeverity: String? = null,
    val action: NextStateResponse? = null
)
