package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName

/**
 * Representation of video related information contained in the status of a mediaObject.
 */
data class VideoDto(
        @SerializedName("nam") val name: String?,
        @SerializedName("cod") val codec: String?,
        @SerializedName("fmt") val formats: List<String>?
)
