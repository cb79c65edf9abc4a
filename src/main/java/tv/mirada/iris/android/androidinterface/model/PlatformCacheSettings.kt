/*
 * Immutable cache timing parameters (hours, intervals, durations) plus a PVR selection flag, with
 * hand-written equality, hash and string over all seven fields. The future-days horizon is not a
 * field: the companion fetches it from the dynamic configuration provider each time it is read.
 */
package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

data class PlatformCacheSettings(
	val tonightStartHour: Int,
	val nowInterval: Int,
	val pvrSelectionCache: Boolean,
	val nowPeriodDuration: Int,
	val channelGroupHours: Int,
	val channelGroupOffsetHours: Int,
	val channelGroupOriginHour: Int
) {

	/**
	 * Builder declares no members, so instances come only from the primary constructor.
	 */
	class Builder {

	}

	companion object {
		/**
		 * No backing field: every read asks the provider again, so a changed configuration value
		 * shows up on the next access, and the value never takes part in equals or hashCode.
		 */
		val epgFutureDays: Int
			get() {
				// Resolved through AndroidIrisInterface at read time, so this depends on that
				// interface having a provider available whenever epgFutureDays is read.
				val dynamicConfigurationService = AndroidIrisInterface.getIrisDynamicConfigurationProvider()
				return dynamicConfigurationService.getInt(IrisDynamicConfigurationKey.EPG_FUTURE_DAYS)
			}
	}

	// Compared, hashed and printed with pvrSelectionCache last
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PlatformCacheSettings) return false

		if (tonightStartHour != other.tonightStartHour) return false
		if (nowInterval != other.nowInterval) return false
		if (nowPeriodDuration != other.nowPeriodDuration) return false
		if (channelGroupHours != other.channelGroupHours) return false
		if (channelGroupOffsetHours != other.channelGroupOffsetHours) return false
		if (channelGroupOriginHour != other.channelGroupOriginHour) return false
		// Checked last to match hash and string order, though componentN still follows constructor
		// order, where pvrSelectionCache is third.
		return pvrSelectionCache == other.pvrSelectionCache
	}

	override fun hashCode(): Int {
		// Starts from the raw Int, since an Int hashes to itself; with every number 0 the result
		// is 1 when pvrSelectionCache is true and 0 when false.
		var result = tonightStartHour
		result = 31 * result + nowInterval
		result = 31 * result + nowPeriodDuration
		result = 31 * result + channelGroupHours
		result = 31 * result + channelGroupOffsetHours
		result = 31 * result + channelGroupOriginHour
		result = 31 * result + if (pvrSelectionCache) 1 else 0
		return result
	}

	override fun toString(): String {
		return "PlatformCacheSettings(tonightStartHour=$tonightStartHour, nowInterval=$nowInterval, nowPeriodDuration=$nowPeriodDuration, channelGroupHours=$channelGroupHours, channelGroupOffsetHours=$channelGroupOffsetHours, channelGroupOriginHour=$channelGroupOriginHour, pvrSelectionCache=$pvrSelectionCache)"
	}
}
