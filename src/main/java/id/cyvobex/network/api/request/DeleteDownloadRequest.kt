/*
 * Sends a list of content core ids under content_core_id.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class DeleteDownloadRequest(
    @SerializedName("content_core_id") val contentCoreId: List<Int>
)
