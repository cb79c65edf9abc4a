/*
 * Immutable, serializable channel model whose identity is its id alone: equals and hashCode ignore
 * every other field, so two channels with the same id compare equal even when their names, numbers
 * or playables differ. Parental rating and minimum age always report null, which leaves the adult
 * flag and isMirroringBlocked as the only restriction data it carries.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.devicecontent.input.ChannelType
import tv.mirada.iris.android.androidinterface.model.ParentalRating
import tv.mirada.iris.android.androidinterface.model.Playable
import java.io.Serializable

class Channel constructor(
	override val id: String,
	val name: String?,
	val number: Int?,
	override val adult: Boolean,
	val description: String?,
	val isHd: Boolean?,
	val available: Boolean?,
	val isPpv: Boolean,
	val imageLinkByType: ImageLinks?,
	val playable: Playable?,
	val type: ChannelType?,
	val isNDVR: Boolean,
	val isTrickplaysDisabled: Boolean,
	startOverPlayables: ArrayList<Any?>?,
	catchupPlayables: ArrayList<Any?>?,
	val isFingerprintingEnabled: Boolean,
	override val isMirroringBlocked: Boolean
) : ContentItem, Restrictable, Serializable {

	/**
	 * The constructor takes an ArrayList but exposes it through the read-only List type; the
	 * reference is stored as passed, so changes made through the caller's ArrayList stay visible
	 * here.
	 */
	val startOverPlayables: List<Any?>? = startOverPlayables

	val catchupPlayables: List<Any?>? = catchupPlayables

	/** Channel number padded to three digits. */
	val formattedNumber: String
		get() = String.format("%03d", number)

	override val parentalRating: ParentalRating?
		get() = null

	override val minimumAge: Int?
		get() = null

	/**
	 * The exact runtime class must match, so an instance of a subclass never equals a Channel with
	 * the same id.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as Channel
		if (id != other.id) return false
		return true
	}

	/**
	 * Derived from id only, which keeps it consistent with equals.
	 */
	override fun hashCode(): Int = id.hashCode()

	override fun toString(): String =
		"Channel(id=$id, name=$name, number=$number, adult=$adult, description=$description, isHd=$isHd, " +
			"available=$available, isPpv=$isPpv, imageLinkByType=$imageLinkByType, playable=$playable, type=$type, " +
			"isNDVR=$isNDVR, isTrickplaysDisabled=$isTrickplaysDisabled, startOverPlayables=$startOverPlayables, " +
			"catchupPlayables=$catchupPlayables, isFingerprintingEnabled=$isFingerprintingEnabled, " +
			"isMirroringBlocked=$isMirroringBlocked)"
}
