/*
 * Immutable application-wide settings: an optional app version, the app name, an adult content
 * filter and one Boolean switch per service area, such as channels, recordings or downloads. As a
 * data class it offers copy() to flip a single switch while keeping all the others.
 */
package tv.mirada.iris.android.androidinterface.model

/**
 * Every service flag is required, and all fields, including appVersion, take part in the
 * generated equality.
 */
data class PlatformGenericSettings(
	val appVersion: String?,
	val appName: String,
	val adultContentFilter: Boolean,
	val isChannelsEnabled: Boolean,
	val isGenresEnabled: Boolean,
	val isContentEnabled: Boolean,
	val isEventsEnabled: Boolean,
	val isRecordingsEnabled: Boolean,
	val isDeviceEnabled: Boolean,
	val isPurchasesEnabled: Boolean,
	val isBookmarksEnabled: Boolean,
	val isCompatibilityEnabled: Boolean,
	val isPlayablesEnabled: Boolean,
	val isSubscriptionsEnabled: Boolean,
	val isConcurrencyEnabled: Boolean,
	val isLocalisedMessagesEnabled: Boolean,
	val isOperatorInvoiceEnabled: Boolean,
	val isMosaicsEnabled: Boolean,
	val isVouchersEnabled: Boolean,
	val isDownloadsEnabled: Boolean,
	val isDeepLinksEnabled: Boolean,
	val isVirtualChannelsEnabled: Boolean
) {

	/**
	 * Builder is empty and no parameter has a default, so callers must pass all twenty-two
	 * constructor arguments, including appVersion even when it is null.
	 */
	class Builder {

	}
}
