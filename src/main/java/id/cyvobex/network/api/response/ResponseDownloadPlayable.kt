/*
 * Playability check result: an is_playable flag with separate reason and message strings, none
 * defaulted or nullable.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseDownloadPlayable(
    @SerializedName("is_playable")
    val isPlayable: Boolean,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("message")
    val message: String
)
