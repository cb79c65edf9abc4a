/*
 * Wraps one integer content id, sent under Gson key content_id.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class DeleteLastWatchRequest(
    @SerializedName("content_id") val contentId: Int
)
