/*
 * Holds a flat set of boolean feature switches, each a private field with a fixed initial value,
 * plus one shared default instance returned by getDefaultCapabilityDecisions. Callers read
 * switches through get methods and change them through enable methods, which set true, and disable
 * methods, which set false. Each changeable switch has exactly one such method, except
 * is12HDateFormatEnabled, whose setter takes either value, so apart from that one a switch can
 * move away from its initial value at most once. Nothing resets an instance, so what a reader sees
 * depends on which calls ran earlier.
 */
package unnamed;

public final class CapabilityDecisions {
    /**
     * Created once when the class loads, and a separate object from the default instance below.
     */
    public static final CapabilityDecisionsCompanion Companion = new CapabilityDecisionsCompanion();
    /**
     * Built with the field initialisers below and returned as-is by getDefaultCapabilityDecisions,
     * so every caller shares one object and an enable or disable call made through it is visible
     * to all later readers; nothing in this class reassigns it.
     */
    private static CapabilityDecisions defaultCapabilityDecisions = new CapabilityDecisions();
    /**
     * Switches start false unless initialised true here; those that start true, such as
     * thumbnails, contextualized search, image cropping, login, QR login, register, segmentation
     * and the playable cache, read true until a disable method, where one exists, turns them off.
     */
    private boolean afizzionadosFlavor = false;
    private boolean areThumbnailsEnabled = true;
    private boolean askForPinForConcurrency = false;
    private boolean audioOutputConfigurationInMiradaSettings = false;
    private boolean autoFillLogin = false;
    private boolean autoFillPassword = false;
    private boolean biometricsAvailable = false;
    private boolean bluetoothOtaSupport = false;
    private boolean capabilityScreenMyDeviceSimple = false;
    private boolean catchupBasedOnRecordings = false;
    private boolean chromecastBingeWatchingEnabled = false;
    private boolean chromecastEnabled = false;
    private boolean contextualizedSearchEnabled = true;
    private boolean cropBgImages = true;
    private boolean defaultLocaleDateFormatEnabled = false;
    private boolean delayToReturnToMainMenuEnabled = false;
    private boolean deviceTypeFromBootstrap = false;
    private boolean eventDateFormatEnabled = false;
    private boolean extendedInfoLightEnabled = false;
    private boolean extAppConfigEnabled = false;
    private boolean fakeRemoteNowPlayingResponse = false;
    private boolean forceAbrDeliveryForRadioChannels = false;
    private boolean forceSmallImages = false;
    private boolean forceSubscribedChannelsInLive = false;
    private boolean fullBroadcastInfoInSnapshots = false;
    private boolean globalAudioOutputConfiguration = false;
    private boolean gridLiveEventsToRemoteEnabled = true;
    private boolean guideLightEnabled = false;
    private boolean hasNPause = false;
    private boolean hideTVodLogoWhenUnfocused = true;
    private boolean ignoreSslErrorsEnabled = false;
    /**
     * The one switch with a two-way setter; see setIs12HDateFormatEnabled.
     */
    private boolean is12HDateFormatEnabled = false;
    private boolean liveChannelsListSorted = true;
    private boolean loginEnabled = true;
    private boolean loginQREnabled = true;
    private boolean registerEnabled = true;
    private boolean myRentalsInMyContentEnabled = true;
    private boolean netflixRemote = false;
    private boolean oauth2Enabled = false;
    private boolean okHttpMocksEnabled = false;
    private boolean onDemandSectionEnabled = true;
    private boolean operatorDisableActive = false;
    private boolean optFilterHintEnabled = false;
    private boolean ottDefaultFilter = false;
    private boolean ottFilterEnabled = false;
    private boolean pastEventsStampEnabled = false;
    private boolean pictureInPictureEnabled = false;
    private boolean powerSearchEnabled = false;
    private boolean preventNoConnectionPopupDuringPlayback = false;
    private boolean privacyPolicyEnabled = true;
    private boolean profilesFeatureEnabled = false;
    private boolean remoteEnabled = false;
    private boolean removePassthroughOutputModeIfNoSpdifOutput = false;
    private boolean segmentationEnabled = true;
    private boolean sendNetflixDataToAnalyticsEnabled = false;
    private boolean showCatchupGuideArrowHint = false;
    private boolean showExtInfoIconsDescriptions = false;
    private boolean showPopupWhenBookmarkAvailable = false;
    private boolean showPopupWhenExitsFromPlayer = false;
    private boolean showStopPlaybackConfirmation = false;
    private boolean showTouchScreenError = false;
    private boolean startoverHintInLive = true;
    private boolean startoverForbiddenExceededBuffer = false;
    private boolean startoverIconOverTheApp = false;
    private boolean startoverInChannelsGet = true;
    private boolean startoverOnPastEvents = false;
    private boolean stbDialConnectionEnabled = false;
    private boolean streamSeekableFeatureEnabled = true;
    private boolean tamperingAndCompatibilityEnabled = false;
    private boolean tvodIconInOnDemandShow = true;
    private boolean useStbChannelList = false;
    private boolean vmxRequiresAuthorizationToken = false;
    private boolean vouchersEnabled = false;
    private boolean wishlistEnabled = false;
    private boolean showLegalInformationTermsOfUse = true;
    private boolean showLegalInformationPrivacyPolicy = true;
    private boolean showQuickSettingsDeviceName = true;
    /**
     * Starts true, and disablePlayableCacheEnabled is its only writer, so once turned off it stays
     * off for this instance.
     */
    private boolean playableCacheEnabled = true;

    /**
     * Returns the shared instance rather than a copy, so changes a caller makes to it are not
     * private to that caller.
     */
    public static final CapabilityDecisions getDefaultCapabilityDecisions() {
        return defaultCapabilityDecisions;
    }

    /**
     * Starts false and only enableOttFilterEnabled writes it, so a true result means that method
     * has run on this instance.
     */
    public final boolean getOttFilterEnabled() {
        return this.ottFilterEnabled;
    }

    /**
     * Writes ottDefaultFilter, a field separate from ottFilterEnabled; enabling one leaves the
     * other unchanged.
     */
    public final void enableOttDefaultFilter() {
        this.ottDefaultFilter = true;
    }

    public final boolean getPictureInPictureEnabled() {
        return this.pictureInPictureEnabled;
    }

    public final void enableOttFilterEnabled() {
        this.ottFilterEnabled = true;
    }

    public final boolean getPlayableCacheEnabled() {
        return this.playableCacheEnabled;
    }

    /**
     * One-way: no method in this class sets pictureInPictureEnabled back to false.
     */
    public final void enablePictureInPictureEnabled() {
        this.pictureInPictureEnabled = true;
    }

    public final boolean getPowerSearchEnabled() {
        return this.powerSearchEnabled;
    }

    /**
     * After this call getPlayableCacheEnabled returns false for the rest of the instance's life.
     */
    public final void disablePlayableCacheEnabled() {
        this.playableCacheEnabled = false;
    }

    public final boolean getPrivacyPolicyEnabled() {
        return this.privacyPolicyEnabled;
    }

    public final void enablePowerSearchEnabled() {
        this.powerSearchEnabled = true;
    }

    /**
     * Reads false until enableProfilesFeatureEnabled runs, and after that there is no way back to
     * false.
     */
    public final boolean getProfilesFeatureEnabled() {
        return this.profilesFeatureEnabled;
    }

    public final void enablePrivacyPolicyEnabled() {
        this.privacyPolicyEnabled = true;
    }

    public final boolean getRemoteEnabled() {
        return this.remoteEnabled;
    }

    public final void enableProfilesFeatureEnabled() {
        this.profilesFeatureEnabled = true;
    }

    public final boolean getSegmentationEnabled() {
        return this.segmentationEnabled;
    }

    public final void enableRemoteEnabled() {
        this.remoteEnabled = true;
    }

    public final boolean getSendNetflixDataToAnalyticsEnabled() {
        return this.sendNetflixDataToAnalyticsEnabled;
    }

    public final void enableSegmentationEnabled() {
        this.segmentationEnabled = true;
    }

    public final boolean getShowCatchupGuideArrowHint() {
        return this.showCatchupGuideArrowHint;
    }

    public final void disableShowCatchupGuideArrowHint() {
        this.showCatchupGuideArrowHint = false;
    }

    public final boolean getShowStopPlaybackConfirmation() {
        return this.showStopPlaybackConfirmation;
    }

    public final void enableShowExtInfoIconsDescriptions() {
        this.showExtInfoIconsDescriptions = true;
    }

    public final boolean getShowTouchScreenError() {
        return this.showTouchScreenError;
    }

    public final void disableShowStopPlaybackConfirmation() {
        this.showStopPlaybackConfirmation = false;
    }

    public final boolean getStartoverForbiddenExceededBuffer() {
        return this.startoverForbiddenExceededBuffer;
    }

    /**
     * Turns the touch-screen error flag on for good; getShowTouchScreenError then returns true.
     */
    public final void enableShowTouchScreenError() {
        this.showTouchScreenError = true;
    }

    public final boolean getStartoverIconOverTheApp() {
        return this.startoverIconOverTheApp;
    }

    public final void disableStartoverForbiddenExceededBuffer() {
        this.startoverForbiddenExceededBuffer = false;
    }

    public final boolean getStartoverOnPastEvents() {
        return this.startoverOnPastEvents;
    }

    public final void disableStartoverIconOverTheApp() {
        this.startoverIconOverTheApp = false;
    }

    public final boolean getStbDialConnectionEnabled() {
        return this.stbDialConnectionEnabled;
    }

    /**
     * startoverInChannelsGet starts true and this is its only writer, so after this call it stays
     * false.
     */
    public final void disableStartoverInChannelsGet() {
        this.startoverInChannelsGet = false;
    }

    public final boolean getStreamSeekableFeatureEnabled() {
        return this.streamSeekableFeatureEnabled;
    }

    public final void disableStartoverOnPastEvents() {
        this.startoverOnPastEvents = false;
    }

    public final boolean getTamperingAndCompatibilityEnabled() {
        return this.tamperingAndCompatibilityEnabled;
    }

    public final void disableStbDialConnectionEnabled() {
        this.stbDialConnectionEnabled = false;
    }

    public final boolean getTvodIconInOnDemandShow() {
        return this.tvodIconInOnDemandShow;
    }

    public final void enableStreamSeekableFeatureEnabled() {
        this.streamSeekableFeatureEnabled = true;
    }

    public final boolean getVmxRequiresAuthorizationToken() {
        return this.vmxRequiresAuthorizationToken;
    }

    public final void disableTamperingAndCompatibilityEnabled() {
        this.tamperingAndCompatibilityEnabled = false;
    }

    public final boolean getVouchersEnabled() {
        return this.vouchersEnabled;
    }

    public final void enableTvodIconInOnDemandShow() {
        this.tvodIconInOnDemandShow = true;
    }

    /**
     * Reads false until enableWishlistEnabled runs on this instance.
     */
    public final boolean getWishlistEnabled() {
        return this.wishlistEnabled;
    }

    public final void disableVmxRequiresAuthorizationToken() {
        this.vmxRequiresAuthorizationToken = false;
    }

    /**
     * Starts false; unlike the other switches it can be turned on and off again through the setter
     * below.
     */
    public final boolean getIs12HDateFormatEnabled() {
        return this.is12HDateFormatEnabled;
    }

    public final void disableVouchersEnabled() {
        this.vouchersEnabled = false;
    }

    /**
     * Accepts either value, so this is the only switch here whose value can go back after being
     * changed.
     */
    public final void setIs12HDateFormatEnabled(boolean is12HDateFormatEnabled) {
        this.is12HDateFormatEnabled = is12HDateFormatEnabled;
    }

    public final void enableWishlistEnabled() {
        this.wishlistEnabled = true;
    }

    public final void disableAfizzionadosFlavor() {
        this.afizzionadosFlavor = false;
    }

    public final void enableAreThumbnailsEnabled() {
        this.areThumbnailsEnabled = true;
    }

    public final void disableAskForPinForConcurrency() {
        this.askForPinForConcurrency = false;
    }

    public final boolean getAfizzionadosFlavor() {
        return this.afizzionadosFlavor;
    }

    public final void disableAutoFillLogin() {
        this.autoFillLogin = false;
    }

    public final boolean getAreThumbnailsEnabled() {
        return this.areThumbnailsEnabled;
    }

    public final void disableAutoFillPassword() {
        this.autoFillPassword = false;
    }

    public final boolean getAskForPinForConcurrency() {
        return this.askForPinForConcurrency;
    }

    public final void disableBiometricsAvailable() {
        this.biometricsAvailable = false;
    }

    public final boolean getBiometricsAvailable() {
        return this.biometricsAvailable;
    }

    /**
     * catchupBasedOnRecordings starts false; this sets it, and nothing in this class clears it
     * again.
     */
    public final void enableCatchupBasedOnRecordings() {
        this.catchupBasedOnRecordings = true;
    }

    public final boolean getCatchupBasedOnRecordings() {
        return this.catchupBasedOnRecordings;
    }

    /**
     * Independent of chromecastEnabled: turning binge watching on does not turn casting on, so a
     * caller that needs both must call both enable methods.
     */
    public final void enableChromecastBingeWatchingEnabled() {
        this.chromecastBingeWatchingEnabled = true;
    }

    public final boolean getChromecastBingeWatchingEnabled() {
        return this.chromecastBingeWatchingEnabled;
    }

    /**
     * Sets chromecastEnabled only; getChromecastBingeWatchingEnabled keeps its own separate value.
     */
    public final void enableChromecastEnabled() {
        this.chromecastEnabled = true;
    }

    public final boolean getChromecastEnabled() {
        return this.chromecastEnabled;
    }

    public final void enableContextualizedSearchEnabled() {
        this.contextualizedSearchEnabled = true;
    }

    public final boolean getCropBgImages() {
        return this.cropBgImages;
    }

    public final void enableCropBgImages() {
        this.cropBgImages = true;
    }

    public final boolean getDefaultLocaleDateFormatEnabled() {
        return this.defaultLocaleDateFormatEnabled;
    }

    /**
     * Sets delayToReturnToMainMenuEnabled, which starts false, and it stays true afterwards.
     */
    public final void enableDelayToReturnToMainMenuEnabled() {
        this.delayToReturnToMainMenuEnabled = true;
    }

    public final boolean getEventDateFormatEnabled() {
        return this.eventDateFormatEnabled;
    }

    /**
     * eventDateFormatEnabled is a separate field from the other date-format switches, so setting
     * it changes neither is12HDateFormatEnabled nor defaultLocaleDateFormatEnabled.
     */
    public final void enableEventDateFormatEnabled() {
        this.eventDateFormatEnabled = true;
    }

    public final boolean getExtAppConfigEnabled() {
        return this.extAppConfigEnabled;
    }

    public final void disableExtAppConfigEnabled() {
        this.extAppConfigEnabled = false;
    }

    public final boolean getExtendedInfoLightEnabled() {
        return this.extendedInfoLightEnabled;
    }

    public final void enableExtendedInfoLightEnabled() {
        this.extendedInfoLightEnabled = true;
    }

    public final boolean getFakeRemoteNowPlayingResponse() {
        return this.fakeRemoteNowPlayingResponse;
    }

    public final void disableFakeRemoteNowPlayingResponse() {
        this.fakeRemoteNowPlayingResponse = false;
    }

    public final boolean getForceSmallImages() {
        return this.forceSmallImages;
    }

    public final void disableForceSubscribedChannelsInLive() {
        this.forceSubscribedChannelsInLive = false;
    }

    public final boolean getForceSubscribedChannelsInLive() {
        return this.forceSubscribedChannelsInLive;
    }

    public final void disableFullBroadcastInfoInSnapshots() {
        this.fullBroadcastInfoInSnapshots = false;
    }

    public final boolean getFullBroadcastInfoInSnapshots() {
        return this.fullBroadcastInfoInSnapshots;
    }

    public final void enableGridLiveEventsToRemoteEnabled() {
        this.gridLiveEventsToRemoteEnabled = true;
    }

    public final boolean getHasNPause() {
        return this.hasNPause;
    }

    public final void disableHasNPause() {
        this.hasNPause = false;
    }

    /**
     * True from construction until disableHideTVodLogoWhenUnfocused runs; after that it cannot
     * return to true.
     */
    public final boolean getHideTVodLogoWhenUnfocused() {
        return this.hideTVodLogoWhenUnfocused;
    }

    public final void disableHideTVodLogoWhenUnfocused() {
        this.hideTVodLogoWhenUnfocused = false;
    }

    public final boolean getIgnoreSslErrorsEnabled() {
        return this.ignoreSslErrorsEnabled;
    }

    /**
     * Starts false and this is its only writer, so once called the flag stays true for the
     * instance.
     */
    public final void enableIgnoreSslErrorsEnabled() {
        this.ignoreSslErrorsEnabled = true;
    }

    public final boolean getLiveChannelsListSorted() {
        return this.liveChannelsListSorted;
    }

    public final void enableLiveChannelsListSorted() {
        this.liveChannelsListSorted = true;
    }

    /**
     * True until disableMyRentalsInMyContentEnabled runs, then false for good.
     */
    public final boolean getMyRentalsInMyContentEnabled() {
        return this.myRentalsInMyContentEnabled;
    }

    public final void disableMyRentalsInMyContentEnabled() {
        this.myRentalsInMyContentEnabled = false;
    }

    public final boolean getNetflixRemote() {
        return this.netflixRemote;
    }

    public final void disableNetflixRemote() {
        this.netflixRemote = false;
    }

    public final boolean getOauth2Enabled() {
        return this.oauth2Enabled;
    }

    /**
     * There is no disable counterpart, so oauth2Enabled remains true once this has run.
     */
    public final void enableOauth2Enabled() {
        this.oauth2Enabled = true;
    }

    public final boolean getOkHttpMocksEnabled() {
        return this.okHttpMocksEnabled;
    }

    public final void disableOkHttpMocksEnabled() {
        this.okHttpMocksEnabled = false;
    }

    public final boolean getOnDemandSectionEnabled() {
        return this.onDemandSectionEnabled;
    }

    public final void enableOnDemandSectionEnabled() {
        this.onDemandSectionEnabled = true;
    }
}
