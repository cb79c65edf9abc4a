/*
 * Lists the services as enum constants, so each one gets a fixed ordinal from its place in the
 * declaration.
 */
package tv.mirada.iris.android.androidinterface.service

/** The service index. */
enum class ServiceIndex {
    /**
     * Ordinals follow declaration order: ElementsService is 0, NetflixService 1 and so on, so
     * inserting or reordering a constant changes the ordinal of every constant after it.
     */
    ElementsService, NetflixService, VouchersService,
    EventService, UserService, SessionService,
    DataStorageService, LocalizedDataStorageService,
    BackgroundTasksService, TimePeriodService,
    ChannelService, PersonalChannelListsService,
    GenreService, ContentService, RecordingService, DeviceService, SubscriptionsService,
    PurchaseService, BookmarkService, CompatibilityService,
    ConfigService, DynamicConfigurationService, UnifiedPollingService,
    NetworkMonitorService, PlayableService, PlaybackConcurrencyService, LocalisedMessagesService,
    BootstrapService, VersionInfoService, MessagingService, OperatorInvoiceService, MosaicService,
    RemoteResourceExpirationService, ProfileService, AvatarService,
    SegmentationService, DownloadService,
    DeepLinkService, WishlistService, IrisNotificationsService,
    VirtualChannelsService, DeviceContentService, PersonalRecommendationService,
    ExternalAppsService
}
