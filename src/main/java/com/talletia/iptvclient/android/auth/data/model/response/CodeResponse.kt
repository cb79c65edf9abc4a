/*
 * Serializable response holding one optional code string, which is null when the key is missing.
 */
package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CodeResponse(
    val code: String? = null
)
