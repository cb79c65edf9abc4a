/*
 * Gson data holder for one audio track that maps short JSON keys to Kotlin fields. Every field is
 * nullable and stays null when its key is missing.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName

data class AudioDto(
    @SerializedName("audId")
    var audId: Int? = null,
    @SerializedName("nam")
    var name: String? = null,
    @SerializedName("cod")
    var codec: String? = null,
    @SerializedName("lan")
    var language: String? = null,
    @SerializedName("fmt")
    var fmt: List<String>? = null,
    @SerializedName("chs")
    var channels: String? = null
)
