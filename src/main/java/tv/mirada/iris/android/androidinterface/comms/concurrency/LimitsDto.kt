/*
 * Gson model for one limit entry in a concurrency error body. It holds the limit type under
 * "limit" and a message with its text and language under "msg". ConcurrencyApiClient passes only
 * the first entry to PlaybackConcurrencyError.fromResponse.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LimitsDto(
    @SerializedName("limit")
    @Expose
    val limitType: String,
    @SerializedName("msg")
    @Expose
    val localizedMsg: LocalizedMsg
) {
    data class LocalizedMsg(
        @SerializedName("text")
        @Expose
        val text: String,
        @SerializedName("lan")
        @Expose
        val lang: String
    )
}
