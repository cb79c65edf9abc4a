/*
 * Generic serializable envelope whose data, error, success flag and metadata each default to null
 * when the key is absent.
 */
package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse<Data, Error, Meta>(
    val data: Data? = null,
    val error: Error? = null,
    val success: Boolean? = null,
    val metadata: Meta? = null
)
