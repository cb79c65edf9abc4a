/*
 * Reads the "request_id" JSON field into requestID, which is null when the key is missing.
 */
package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestMetaResponse (
    @SerialName("request_id")
    val requestID: String? = null
)
