/*
 * Maps one subtitle track's JSON, with its short keys, onto nullable properties through Gson.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName

data class SubtitlesDto(
        @SerializedName("subId") val subId: Int?,
        @SerializedName("nam") val name: String?,
        @SerializedName("lan") val language: String?,
        @SerializedName("fmt") val fmt: List<String>?
)
