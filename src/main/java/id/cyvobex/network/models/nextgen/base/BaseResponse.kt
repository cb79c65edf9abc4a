package id.cyvobex.network.models.nextgen.base

import com.google.gson.annotations.SerializedName

/**
 * Common envelope of the next-gen API: a status (success, code, message) around the payload and
 * its meta. Every parameter has a default, so Gson and `BaseResponse()` get a no-arg constructor;
 * a key missing from the JSON leaves data and meta null even where the type argument is non-null.
 */
@Suppress("UNCHECKED_CAST")
data class BaseResponse<T, M>(
    @SerializedName("meta") var meta: M = null as M,
    @SerializedName("code") var code: Int = 0,
    @SerializedName("data") var data: T = null as T,
    @SerializedName("message") var message: String? = null,
    @SerializedName("success") var success: Boolean = false
)
