/*
 * Generic reply envelope where T types the data payload and M the meta block; code, message and
 * success are nullable.
 */
package id.cyvobex.network.datasource.remote.response.base

import com.google.gson.annotations.SerializedName

data class BaseResponse<T, M>(
    @SerializedName("meta") var meta: M,
    @SerializedName("code") var code: Int?,
    @SerializedName("data") var data: T,
    @SerializedName("message") var message: String?,
    @SerializedName("success") var success: Boolean?
)
