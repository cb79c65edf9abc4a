package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable
import tv.mirada.iris.domain.model.MirroringAware

/**
 * A live service of the channel line-up. Constructor parameters carry the names the API mapper
 * passes; the properties carry the names the rest of the code reads (and the serializer stores).
 */
class Channel(
    @JvmField val id: String,
    @JvmField val name: String?,
    ordering: Int?,
    blocked: Boolean,
    @JvmField val description: String?,
    hd: Boolean?,
    @JvmField val available: Boolean?,
    payPerView: Boolean,
    @JvmField val imageLinkByType: ImageLinkByType,
    streamLocators: Playable?,
    type: ChannelType?,
    isNPVR: Boolean,
    trickplayDisabled: Boolean,
    startoverStreamLocator: List<Playable>?,
    catchupStreamLocator: List<Playable>?,
    fingerprintEnabled: Boolean,
    @JvmField val isMirroringBlocked: Boolean
) : ParentalControlBlockable, Serializable, MirroringAware {

    enum class ChannelType {
        TV_CHANNEL,
        RADIO_CHANNEL,
        MOSAIC_CHANNEL,
        PROMOTIONAL_CHANNEL,
        OTHER
    }

    @JvmField val number: Int? = ordering
    @JvmField val isHd: Boolean? = hd
    @JvmField val isPpv: Boolean = payPerView
    @JvmField val playable: Playable? = streamLocators
    @JvmField val type: ChannelType? = type
    @JvmField val isNDVR: Boolean = isNPVR
    @JvmField val isTrickplaysDisabled: Boolean = trickplayDisabled
    @JvmField val startOverPlayables: List<Playable>? = startoverStreamLocator
    @JvmField val catchupPlayables: List<Playable>? = catchupStreamLocator
    @JvmField val isFingerprintingEnabled: Boolean = fingerprintEnabled

    /** Adult (blocked) channels ask for the parental PIN. */
    override val isBlocked: Boolean = blocked

    /** Channel number padded to three digits. */
    val formattedNumber: String
        get() = String.format("%03d", number)

    override val deepLinkData: DeepLinkData?
        get() = null

    /** The parental rating that the profile strategies compare: a channel carries none. */
    override val ordinal: Int?
        get() = null

    override val label: String?
        get() = id

    /** Identity is the id alone. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Channel
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun isMirroring(): Boolean = isMirroringBlocked

    override fun toString(): String =
        "Channel(id=$id, name=$name, number=$number, blocked=$isBlocked, description=$description, isHd=$isHd, " +
            "available=$available, isPpv=$isPpv, imageLinkByType=$imageLinkByType, playable=$playable, type=$type, " +
            "isNDVR=$isNDVR, isTrickplaysDisabled=$isTrickplaysDisabled, startOverPlayables=$startOverPlayables, " +
            "catchupPlayables=$catchupPlayables, isFingerprintingEnabled=$isFingerprintingEnabled, " +
            "isMirroringBlocked=$isMirroringBlocked)"
}
