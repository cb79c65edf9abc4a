/*
 * Holds one app-wide set of on/off feature flags, each starting at its initializer value. Callers
 * reach a single shared instance through getDefault, so a flag changed through it is seen by every
 * later reader. Most public flags expose only a getter and change through a paired enable or
 * disable method, while a few flags have public setters and can be assigned directly. The methods
 * take no arguments and each writes a fixed value, so for any one flag the last call wins and
 * repeated calls change nothing further.
 */
package tv.mirada.iris.uiframework.core

/**
 * The representation for all the optional features and services that this
 * version of the app uses. It allows to activate/deactivate some of them.
 */
class CapabilityDecisions {
    companion object {
        /**
         * Built once, with every flag at its initializer value, when the companion is first
         * loaded; nothing in this class replaces it, so all callers of getDefault share this one
         * object.
         */
        private var defaultCapabilityDecisions = CapabilityDecisions()

        /**
         * Exposes getDefault to Java callers as a static method, so they can call it without going
         * through the Companion.
         */
        @JvmStatic
        fun getDefault(): CapabilityDecisions {
            // Returns the same instance on every call rather than a fresh copy, so changes made
            // through it are global.
            return defaultCapabilityDecisions
        }
    }

    /**
     * Public getter with a private setter: outside code can read this flag but can only change it
     * through enableAreThumbnailsEnabled, which sets it to true, its starting value.
     */
    var areThumbnailsEnabled = true
        private set
    /**
     * Private flags like this one have no getter, so outside code can neither read nor write them
     * directly.
     */
    private var loginEnabled = true
    private var loginQREnabled = true
    private var registerEnabled = true
    /**
     * Starts false, and within this class it is only ever written by disableOkHttpMocksEnabled,
     * which also writes false.
     */
    var okHttpMocksEnabled = false
        private set
    var tvodIconInOnDemandShow = true
        private set
    private var showExtInfoIconsDescriptions = false
    var onDemandSectionEnabled = true
        private set
    var segmentationEnabled = true
        private set
    var remoteEnabled = false
        private set
    var powerSearchEnabled = false
        private set
    var pictureInPictureEnabled = false
        private set
    var sendNetflixDataToAnalyticsEnabled = false
        private set
    var ignoreSslErrorsEnabled = false
        private set
    /**
     * Unlike the flags around it, this one has a public setter, so any caller can flip it directly
     * without going through a method.
     */
    var is12HDateFormatEnabled = false
    var forceSubscribedChannelsInLive = false
        private set
    var liveChannelsListSorted = true
        private set
    var playableCacheEnabled = true
        private set
    // Checks read by the player: the start-over window before a network error, and a fresh
    // license URL for refreshable DRM streams. Both off unless a build turns them on.
    var isStartOverWindowCheckEnabled = false
    var isLicenseCheckEnabled = false
    var tamperingAndCompatibilityEnabled = false
        private set
    var stbDialConnectionEnabled = false
        private set
    private var delayToReturnToMainMenuEnabled = false
    private var pastEventsStampEnabled = false
    var showCatchupGuideArrowHint = false
        private set
    private var contextualizedSearchEnabled = true
    var showStopPlaybackConfirmation = false
        private set
    var cropBgImages = true
        private set
    private var startoverInChannelsGet = true
    var startoverOnPastEvents = false
        private set
    private var gridLiveEventsToRemoteEnabled = true
    var vouchersEnabled = false
        private set
    var wishlistEnabled = false
        private set
    var myRentalsInMyContentEnabled = true
        private set
    var showTouchScreenError = false
        private set
    var profilesFeatureEnabled = false
        private set
    var netflixRemote = false
        private set
    var catchupBasedOnRecordings = false
        private set
    var hasNPause = false
        private set
    private var startoverHintInLive = true
    var forceSmallImages = false
        private set
    var streamSeekableFeatureEnabled = true
        private set
    var startoverIconOverTheApp = false
        private set
    var isFixedLastChannelEnabled = false
        private set
    var startoverForbiddenExceededBuffer = false
        private set
    var biometricsAvailable = false
        private set
    var autoFillLogin = false
        private set
    var autoFillPassword = false
        private set
    var afizzionadosFlavor = false
        private set
    // Back on the live screen leaves the app instead of going back a screen
    var isExitOnBackEnabled = false
        private set
    var privacyPolicyEnabled = true
        private set
    var vmxRequiresAuthorizationToken = false
        private set
    var eventDateFormatEnabled = false
        private set
    var defaultLocaleDateFormatEnabled = false
        private set
    private var bluetoothOtaSupport = false
    private var capabilityScreenMyDeviceSimple = false
    var extendedInfoLightEnabled = false
        private set
    private var deviceTypeFromBootstrap = false
    private var guideLightEnabled = false
    private var removePassthroughOutputModeIfNoSpdifOutput = false
    private var audioOutputConfigurationInMiradaSettings = false
    private var useStbChannelList = false
    private var globalAudioOutputConfiguration = false
    private var forceAbrDeliveryForRadioChannels = false
    /**
     * One of the few flags that starts true; disableHideTVodLogoWhenUnfocused is the only method
     * that writes it.
     */
    var hideTVodLogoWhenUnfocused = true
        private set
    var fakeRemoteNowPlayingResponse = false
        private set
    private var operatorDisableActive = false
    private var optFilterHintEnabled = false
    var ottFilterEnabled = false
        private set
    private var ottDefaultFilter = false
    var askForPinForConcurrency = false
        private set
    var chromecastEnabled = false
        private set
    var chromecastBingeWatchingEnabled = false
        private set
    private var preventNoConnectionPopupDuringPlayback = false
    private var showQuickSettingsDeviceName = true
    var fullBroadcastInfoInSnapshots = false
        private set
    private var showPopupWhenBookmarkAvailable = false
    private var showLegalInformationTermsOfUse = true
    private var showLegalInformationPrivacyPolicy = true
    private var showPopupWhenExitsFromPlayer = false
    /**
     * The explicit Boolean type gives the same property type as the inferred declarations above.
     */
    var extAppConfigRatingEnabled: Boolean = false
        private set
    /**
     * Read through isOauth2Enabled rather than a property getter; only enableOauth2Enabled writes
     * it, and no method here sets it back to false.
     */
    private var oauth2Enabled = false

    /**
     * Each method below writes a single flag to a constant. For example, calling enableRemote on
     * the default instance moves remoteEnabled from false to true, and calling it again leaves it
     * true.
     */
    fun disableOkHttpMocksEnabled() {
        okHttpMocksEnabled = false
    }

    fun enableOnDemandSectionEnabled() {
        onDemandSectionEnabled = true
    }

    fun enableOttFilter() {
        ottFilterEnabled = true
    }

    fun enableOttDefaultFilter() {
        ottDefaultFilter = true
    }

    /**
     * Starts false, so this call changes the default instance from false to true.
     */
    fun enablePictureInPicture() {
        pictureInPictureEnabled = true
    }

    /**
     * Starts true, so after this call every reader of the default instance sees
     * playableCacheEnabled as false.
     */
    fun disablePlayableCache() {
        playableCacheEnabled = false
    }

    fun enablePowerSearch() {
        powerSearchEnabled = true
    }

    fun enablePrivacyPolicy() {
        privacyPolicyEnabled = true
    }

    fun enableProfilesFeature() {
        profilesFeatureEnabled = true
    }

    /**
     * Because the default instance is shared, turning the remote on here affects every caller of
     * getDefault, not only the caller that made this call.
     */
    fun enableRemote() {
        remoteEnabled = true
    }

    fun enableSegmentation() {
        segmentationEnabled = true
    }

    fun disableShowCatchupGuideArrowHint() {
        showCatchupGuideArrowHint = false
    }

    fun disableShowStopPlaybackConfirmation() {
        showStopPlaybackConfirmation = false
    }

    fun enableShowExtInfoIconsDescriptions() {
        showExtInfoIconsDescriptions = true
    }

    fun enableShowTouchScreenError() {
        showTouchScreenError = true
    }

    fun disableStartoverForbiddenExceededBuffer() {
        startoverForbiddenExceededBuffer = false
    }

    fun disableStartoverIconOverTheApp() {
        startoverIconOverTheApp = false
    }

    /**
     * Writes a private flag that has no getter, so the change is visible only inside this class.
     */
    fun disableStartoverInChannelsGet() {
        startoverInChannelsGet = false
    }

    fun disableStartoverOnPastEvents() {
        startoverOnPastEvents = false
    }

    fun disableStbDialConnection() {
        stbDialConnectionEnabled = false
    }

    fun enableStreamSeekableFeature() {
        streamSeekableFeatureEnabled = true
    }

    fun disableTamperingAndCompatibility() {
        tamperingAndCompatibilityEnabled = false
    }

    fun enableTvodIconInOnDemandShow() {
        tvodIconInOnDemandShow = true
    }

    fun disableVmxRequiresAuthorizationToken() {
        vmxRequiresAuthorizationToken = false
    }

    fun disableVouchersEnabled() {
        vouchersEnabled = false
    }

    fun enableWishlistEnabled() {
        wishlistEnabled = true
    }

    fun disableFakeRemoteNowPlayingResponse() {
        fakeRemoteNowPlayingResponse = false
    }

    fun disableForceSubscribedChannelsInLive() {
        forceSubscribedChannelsInLive = false
    }

    fun disableFullBroadcastInfoInSnapshots() {
        fullBroadcastInfoInSnapshots = false
    }

    fun enableGridLiveEventsToRemoteEnabled() {
        gridLiveEventsToRemoteEnabled = true
    }

    /**
     * This flag defaults to false, so SSL errors are only ignored after this method is called.
     */
    fun enableIgnoreSslErrorsEnabled() {
        ignoreSslErrorsEnabled = true
    }

    /**
     * A plain function stands in for a getter because the backing flag is private; it returns the
     * current value with no side effects.
     */
    fun isOauth2Enabled(): Boolean {
        return oauth2Enabled
    }

    fun enableOauth2Enabled() {
        oauth2Enabled = true
    }

    fun disableAfizzionadosFlavor() {
        afizzionadosFlavor = false
    }

    /**
     * Writes true, the same value areThumbnailsEnabled starts with, so it only changes state if
     * the flag was false beforehand.
     */
    fun enableAreThumbnailsEnabled() {
        areThumbnailsEnabled = true
    }

    fun enableChromecastBingeWatchingEnabled() {
        chromecastBingeWatchingEnabled = true
    }

    fun enableChromecastEnabled() {
        chromecastEnabled = true
    }

    fun disableMyRentalsInMyContentEnabled() {
        myRentalsInMyContentEnabled = false
    }

    fun enableContextualizedSearchEnabled() {
        contextualizedSearchEnabled = true
    }

    fun enableCropBgImages() {
        cropBgImages = true
    }

    fun enableDelayToReturnToMainMenuEnabled() {
        delayToReturnToMainMenuEnabled = true
    }

    fun enableCatchupBasedOnRecordings() {
        catchupBasedOnRecordings = true
    }

    /**
     * Writes false, the same value hasNPause starts with.
     */
    fun disableHasNPause() {
        hasNPause = false
    }

    fun enableLiveChannelsListSorted() {
        liveChannelsListSorted = true
    }

    fun enableEventDateFormatEnabled() {
        eventDateFormatEnabled = true
    }

    fun enableExtendedInfoLightEnabled() {
        extendedInfoLightEnabled = true
    }

    fun disableNetflixRemote() {
        netflixRemote = false
    }

    fun disableAskForPinForConcurrency() {
        askForPinForConcurrency = false
    }

    fun disableHideTVodLogoWhenUnfocused() {
        hideTVodLogoWhenUnfocused = false
    }

    fun disableBiometricsAvailable() {
        biometricsAvailable = false
    }

    fun disableAutoFillLogin() {
        autoFillLogin = false
    }

    fun disableAutoFillPassword() {
        autoFillPassword = false
    }

    /**
     * Writes false to extAppConfigRatingEnabled, which also starts false. As with every method
     * here, it takes no input and cannot fail.
     */
    fun disableExtAppConfigRatingEnabled() {
        extAppConfigRatingEnabled = false
    }
}
