package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.channels.LocalisedChannelDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamLocatorDto

/**
 * DTO to represent Channel
 */
data class ChannelDto(

    @field:SerializedName("4k")
    private val _4k: Boolean,

    @field:SerializedName("ava")
    val available: Boolean,

    @field:SerializedName("blk")
    val blocked: Boolean,

    @field:SerializedName("cen")
    private val catchupEnabled: Boolean,

    @field:SerializedName("cpy")
    private val copyProtected: CopyProtectionDto?,

    @field:SerializedName("fpe")
    val fingerprintEnabled: Boolean?,

    @field:SerializedName("hd")
    val hd: Boolean,

    @field:SerializedName("imb")
    val isMirroringBlocked: Boolean,

    @field:SerializedName("isNPVR")
    val isNPVR: Boolean,

    @field:SerializedName("liv")
    val liveStreamLocators: List<StreamLocatorDto>,

    @field:SerializedName("sov")
    val startoverStreamLocators: List<StreamLocatorDto>?,

    @field:SerializedName("cup")
    val catchupStreamLocators: List<StreamLocatorDto>?,

    @field:SerializedName("loc")
    val localisedChannels: List<LocalisedChannelDto>,

    @field:SerializedName("ord")
    val ordering: String,

    @field:SerializedName("ppv")
    val payPerView: Boolean,

    @field:SerializedName("prd")
    private val privateDescriptors: String?,

    @field:SerializedName("sid")
    val serviceId: String,

    @field:SerializedName("sty")
    val serviceType: String?,

    @field:SerializedName("tkpDis")
    val trickplayDisabled: Boolean?
)
