package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token object inside a login response whose response type is "token".
 */
@Serializable
data class DataToken(
    @SerialName("access_token") val accessToken: String? = null
)
