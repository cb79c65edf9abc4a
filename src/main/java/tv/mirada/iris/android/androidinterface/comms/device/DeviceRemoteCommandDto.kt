/*
 * Models a remote command message for a device, binding short JSON keys such as "err", "vie" and
 * "con" to readable names and nesting content, playback status and recording DTOs.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.ContentDto

/**
 * Only error, version and isTrailer are non-null; every other field may be null and must be
 * checked before use.
 */
data class DeviceRemoteCommandDto(
    @SerializedName("err") val error: Short,
    @SerializedName("mes") val message: String?,
    @SerializedName("ver") val version: Int,
    @SerializedName("vie") val view: String?,
    @SerializedName("app") val application: String?,
    @SerializedName("sid") val serviceID: String?,
    @SerializedName("isTrailer") val isTrailer: Boolean,
    @SerializedName("con") val content: ContentDto?,
    @SerializedName("status") val status: PlaybackStatusDto?,
    @SerializedName("rec") val recording: RecordingDto?,
    @SerializedName("powerStatus") val powerStatus: String?,
    @SerializedName("pinStatus") val pinStatus: String?,
    @SerializedName("profileId") val profileId: String?

)
