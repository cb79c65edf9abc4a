/*
 * Describes where and how content may be downloaded, parsed by Gson from a response that extends
 * GenericResponseDto.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * provider, allowed and tracking are private with no accessors, so only videos can be read outside
 * this class. allowed defaults to false when the key is absent.
 */
data class DownloadLocatorDto(
    @field:Expose
    @field:SerializedName("provider")
    private val provider: String? = null,

    @field:Expose
    @field:SerializedName("allowed")
    private val allowed: Boolean = false,

    @field:Expose
    @field:SerializedName("videos")
    val videos: List<DownloadLocatorVideoDto>? = null,

    @field:Expose
    @field:SerializedName("tracking")
    private val tracking: DownloadLocatorTrackingDto? = null,
) : GenericResponseDto() {}
