/*
 * Wraps a DataToken read from the "token" key, which is null when absent.
 */
package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    val token: DataToken? = null
)
