/*
 * Holds a stream-locator response as decoded by Gson: whether playback is allowed, error codes,
 * provider, tracking data, and the videos and licenses.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves absent JSON keys null; mes, responseCode and ver are
 * private and cannot be read outside this class.
 */
data class PlayableUrlAndLicenseDto(
    @SerializedName("allowed")
    val allowed: Boolean?,
    @SerializedName("err")
    val err: Int?,
    @SerializedName("mes")
    private val mes: String?,
    @SerializedName("provider")
    val provider: String?,
    @SerializedName("responseCode")
    private val responseCode: String?,
    @SerializedName("ver")
    private val ver: Int?,
    @SerializedName("videos")
    val videos: List<VideoDto>?,
    @SerializedName("tracking")
    val tracking: TrackingInfoDto?,
    @SerializedName("exterr")
    val extendedError: String?,
    @SerializedName("licenses")
    val cacheableLicenses: List<LicenseDto>?,
    @SerializedName("urls")
    val cacheablePlayables: List<VideoDto>?
)
