/*
 * Holds the "next_state" JSON field, which is null when the key is absent or null.
 */
package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NextStateResponse(
    @SerialName("next_state")
    val nextState: String? = null
)
