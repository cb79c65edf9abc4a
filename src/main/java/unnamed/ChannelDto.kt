package unnamed

import tv.mirada.iris.android.androidinterface.comms.channels.LocalisedChannelDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamLocatorDto

/**
 * DTO to represent Channel
 */
data class ChannelDto(

    @field:i98("4k")
    private val _4k: Boolean,

    @field:i98("ava")
    val available: Boolean,

    @field:i98("blk")
    val blocked: Boolean,

    @field:i98("cen")
    private val catchupEnabled: Boolean,

    @field:i98("cpy")
    private val copyProtected: CopyProtectionDto?,

    @field:i98("fpe")
    val fingerprintEnabled: Boolean?,

    @field:i98("hd")
    val hd: Boolean,

    @field:i98("imb")
    val isMirroringBlocked: Boolean,

    @field:i98("isNPVR")
    val isNPVR: Boolean,

    @field:i98("liv")
    val liveStreamLocators: List<StreamLocatorDto>,

    @field:i98("sov")
    val startoverStreamLocators: List<StreamLocatorDto>?,

    @field:i98("cup")
    val catchupStreamLocators: List<StreamLocatorDto>?,

    @field:i98("loc")
    val localisedChannels: List<LocalisedChannelDto>,

    @field:i98("ord")
    val ordering: String,

    @field:i98("ppv")
    val payPerView: Boolean,

    @field:i98("prd")
    private val privateDescriptors: String?,

    @field:i98("sid")
    val serviceId: String,

    @field:i98("sty")
    val serviceType: String?,

    @field:i98("tkpDis")
    val trickplayDisabled: Boolean?
)
