package tv.mirada.iris.android.androidinterface.model

/**
 * Every service flag is required, and all fields, including appVersionString, take part in the
 * generated equality.
 */
data class PlatformGenericSettings(
	val appVersionString: String?,
	val appNameString: String,
	val adultContentFilter: Boolean,
	val channelServiceEnabled: Boolean,
	val genreServiceEnabled: Boolean,
	val contentServiceEnabled: Boolean,
	val eventServiceEnabled: Boolean,
	val recordingServiceEnabled: Boolean,
	val deviceServiceEnabled: Boolean,
	val purchaseServiceEnabled: Boolean,
	val bookmarkServiceEnabled: Boolean,
	val compatibilityServiceEnabled: Boolean,
	val playableServiceEnabled: Boolean,
	val subscriptionsServiceEnabled: Boolean,
	val playbackConcurrencyServiceEnabled: Boolean,
	val errorMessagesServiceEnabled: Boolean,
	val operatorInvoiceServiceEnabled: Boolean,
	val mosaicServiceEnabled: Boolean,
	val vouchersServiceEnabled: Boolean,
	val downloadServiceEnabled: Boolean,
	val deepLinkServiceEnabled: Boolean,
	val virtualChannelsServiceEnabled: Boolean
) {

	/**
	 * Empty; instances are built through the primary constructor.
	 */
	class Builder {

	}
}
