/*
 * Holds the app's service graph and shared settings in static fields of one companion object,
 * builds that graph, and passes events out to it. Callers first set the fields supplied from
 * outside (platform, application, clock, providers, flags) and then call initialiseServices. That
 * method builds one interceptor chain and constructs each service from its API client, serializer
 * and the services it depends on. It appends each service to services, then runs init,
 * loadFromCache and a background preload on the services it has just built. Afterwards the notify
 * methods, onUserUpdated and setRetrofitBaseUrl walk services and call each member that implements
 * the matching interface, and the getters hand the built instances to the rest of the app.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okhttp3.Interceptor
import org.apache.commons.lang3.StringUtils
import tv.iris.logger.Logger
import tv.iris.logger.dataaccess.SondaRequestDataAccess
import tv.mirada.iris.android.androidinterface.comms.ApplicationStatusHandler
import tv.mirada.iris.android.androidinterface.comms.FileDownloaderImpl
import tv.mirada.iris.android.androidinterface.comms.HeadersProvider
import tv.mirada.iris.android.androidinterface.comms.LoginRequester
import tv.mirada.iris.android.androidinterface.comms.bookmark.BookmarkApiClient
import tv.mirada.iris.android.androidinterface.comms.bookmark.BookmarkRetrofitService
import tv.mirada.iris.android.androidinterface.comms.bootstrap.BootstrapDatasourceImpl
import tv.mirada.iris.android.androidinterface.comms.channels.ChannelsApiClient
import tv.mirada.iris.android.androidinterface.comms.channels.ChannelsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.compatibility.CompatibilityApiClient
import tv.mirada.iris.android.androidinterface.comms.compatibility.CompatibilityRetrofitService
import tv.mirada.iris.android.androidinterface.comms.compatibility.CompatibilityStubApiClient
import tv.mirada.iris.android.androidinterface.comms.concurrency.ConcurrencyApiClient
import tv.mirada.iris.android.androidinterface.comms.concurrency.ConcurrencyStubApiClient
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyRetrofitService
import tv.mirada.iris.android.androidinterface.comms.configuration.DynamicConfigurationApiClient
import tv.mirada.iris.android.androidinterface.comms.configuration.DynamicConfigurationRetrofitService
import tv.mirada.iris.android.androidinterface.comms.content.ContentApiClient
import tv.mirada.iris.android.androidinterface.comms.content.ContentsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.deeplink.DeepLinkApiClient
import tv.mirada.iris.android.androidinterface.comms.deeplink.DeepLinkRetrofitService
import tv.mirada.iris.android.androidinterface.comms.device.DeviceApiClient
import tv.mirada.iris.android.androidinterface.comms.download.DownloadApiClient
import tv.mirada.iris.android.androidinterface.comms.download.DownloadRetrofitService
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsApiClient
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.elements.FakeElementsApiClient
import tv.mirada.iris.android.androidinterface.comms.elements.virtualchannels.VirtualChannelRetrofitService
import tv.mirada.iris.android.androidinterface.comms.elements.virtualchannels.VirtualChannelsApiClient
import tv.mirada.iris.android.androidinterface.comms.epg.EPGApiClient
import tv.mirada.iris.android.androidinterface.comms.epg.EPGRetrofitService
import tv.mirada.iris.android.androidinterface.comms.externalapps.ExternalAppsApiClient
import tv.mirada.iris.android.androidinterface.comms.externalapps.ExternalAppsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.genre.CategoryApiClient
import tv.mirada.iris.android.androidinterface.comms.genre.CategoryRetrofitService
import tv.mirada.iris.android.androidinterface.comms.genre.GenreApiClient
import tv.mirada.iris.android.androidinterface.comms.genre.GenreRetrofitService
import tv.mirada.iris.android.androidinterface.comms.interceptors.AddHeadersInterceptor
import tv.mirada.iris.android.androidinterface.comms.interceptors.ModifyCacheResponseHeadersInterceptor
import tv.mirada.iris.android.androidinterface.comms.interceptors.ModifySuccessResponseHeadersInterceptor
import tv.mirada.iris.android.androidinterface.comms.interceptors.RequestMapperInterceptor
import tv.mirada.iris.android.androidinterface.comms.interceptors.RestrictiveModeInterceptor
import tv.mirada.iris.android.androidinterface.comms.interceptors.TvInfoIncludeAdultInterceptor
import tv.mirada.iris.android.androidinterface.comms.localisedmessages.LocalisedMessagesApiClient
import tv.mirada.iris.android.androidinterface.comms.localisedmessages.LocalisedMessagesListRetrofitService
import tv.mirada.iris.android.androidinterface.comms.localisedmessages.LocalisedMessagesStubApiClient
import tv.mirada.iris.android.androidinterface.comms.messaging.commands.CommandFactoryJson
import tv.mirada.iris.android.androidinterface.comms.mosaics.MosaicApiClient
import tv.mirada.iris.android.androidinterface.comms.mosaics.MosaicRetrofitService
import tv.mirada.iris.android.androidinterface.comms.mosaics.MosaicStubApiClient
import tv.mirada.iris.android.androidinterface.comms.netflix.NetflixApiClient
import tv.mirada.iris.android.androidinterface.comms.notifications.IrisNotificationsApiClient
import tv.mirada.iris.android.androidinterface.comms.notifications.IrisNotificationsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.operatorinvoice.OperatorInvoiceApiClient
import tv.mirada.iris.android.androidinterface.comms.operatorinvoice.OperatorInvoiceRetrofitService
import tv.mirada.iris.android.androidinterface.comms.operatorinvoice.OperatorInvoiceStubApiClient
import tv.mirada.iris.android.androidinterface.comms.personallists.PersonalListsApiClient
import tv.mirada.iris.android.androidinterface.comms.personallists.PersonalListsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.PersonalRecommendationsApiClient
import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.PersonalRecommendationsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileApiClient
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileRetrofitService
import tv.mirada.iris.android.androidinterface.comms.purchases.PurchasesApiClient
import tv.mirada.iris.android.androidinterface.comms.purchases.PurchasesRetrofitService
import tv.mirada.iris.android.androidinterface.comms.recordings.RecordingsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.register.DeviceRetrofitService
import tv.mirada.iris.android.androidinterface.comms.register.LoginWithDeviceRegister
import tv.mirada.iris.android.androidinterface.comms.segmentation.SegmentationApiClient
import tv.mirada.iris.android.androidinterface.comms.segmentation.SegmentationRetrofitService
import tv.mirada.iris.android.androidinterface.comms.session.LoginWithOAuth2
import tv.mirada.iris.android.androidinterface.comms.streamlocators.StreamLocatorsApiClient
import tv.mirada.iris.android.androidinterface.comms.streamlocators.StreamLocatorsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsApiClient
import tv.mirada.iris.android.androidinterface.comms.subscriptions.SubscriptionsRetrofitService
import tv.mirada.iris.android.androidinterface.comms.unifiedpolling.DisconnectionTimeManagerDummy
import tv.mirada.iris.android.androidinterface.comms.unifiedpolling.UnifiedPollingApiClient
import tv.mirada.iris.android.androidinterface.comms.unifiedpolling.UnifiedPollingRetrofitService
import tv.mirada.iris.android.androidinterface.comms.user.LoginWithLegacyLogin
import tv.mirada.iris.android.androidinterface.comms.user.SessionApiClient
import tv.mirada.iris.android.androidinterface.comms.user.SessionRetrofitService
import tv.mirada.iris.android.androidinterface.comms.user.UserApiClient
import tv.mirada.iris.android.androidinterface.comms.user.UserRetrofitService
import tv.mirada.iris.android.androidinterface.comms.versioninfo.ExternalVersionInfoDataSourceObserver
import tv.mirada.iris.android.androidinterface.comms.versioninfo.VersionInfoApiClient
import tv.mirada.iris.android.androidinterface.comms.versioninfo.VersionInfoRetrofitService
import tv.mirada.iris.android.androidinterface.comms.vouchers.VoucherApiClient
import tv.mirada.iris.android.androidinterface.comms.vouchers.VouchersRetrofitService
import tv.mirada.iris.android.androidinterface.comms.wishlist.WishlistApiClient
import tv.mirada.iris.android.androidinterface.comms.wishlist.WishlistRetrofitService
import tv.mirada.iris.android.androidinterface.model.BootstrapConfig
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.MessagingSettings
import tv.mirada.iris.android.androidinterface.model.PlatformCacheSettings
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.serialization.AllChannelsSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.CacheableLicensesSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.CacheablePlayablesSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.ConfigurationDataSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.ElementsMenuComponentDataSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.ElementsPageSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.LocalisedMessagesSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.MessagingTopicsSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.ModuleMapSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.PersonalRecommendationDataSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.PurchasesSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.RecordingSerializer
import tv.mirada.iris.android.androidinterface.service.serialization.SerializerFactory
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculatorImpl
import tv.mirada.iris.android.androidinterface.util.ElementsRefreshCalculatorImpl
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.android.androidinterface.util.LegacyDataDecrypter
import tv.mirada.iris.android.androidinterface.util.LruCache
import tv.mirada.iris.android.androidinterface.util.SecureDataStorage
import tv.mirada.iris.android.bootstrap.comms.BootstrapRetrofitServiceFactory
import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapApiClient
import tv.mirada.iris.android.bootstrap.service.BootstrapStorageSecureSettingImpl
import tv.mirada.iris.android.netflixtoken.api.Applicant
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProvider
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.database.profiles.ProfilesDatabase
import tv.mirada.iris.domain.DrmInfoHelperImpl
import tv.mirada.iris.domain.ElementsDefaultHomeProvider
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.domain.parental.AdultStrategy
import tv.mirada.iris.domain.parental.HospitalityStrategy
import tv.mirada.iris.domain.parental.MinorStrategy
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.parental.ParentalControlImpl
import tv.mirada.iris.domain.parental.ParentalControlStrategy
import tv.mirada.iris.domain.parental.ParentalControlStub
import tv.mirada.iris.domain.playable.GetMoreSuitablePlayableUseCaseImpl
import tv.mirada.iris.domain.secure.Base64Encoder
import unnamed.AndroidIrisHeadersProvider
import unnamed.ConfigValueProvider
import unnamed.FlagSupplier
import unnamed.ForwardingListener
import unnamed.MessagingConfigurationTask
import unnamed.NetworkChangeListener
import unnamed.ScheduledTask
import unnamed.ServiceReadyListener
import unnamed.ServiceValueSupplier

class AndroidIrisInterface {
    /**
     * All state is static, so a field set by one caller is seen by every other caller. The class
     * has no instance members apart from the nested Listener interface.
     */
    companion object {
        @JvmField
        var versionInfoService: VersionInfoService? = null
        @JvmField
        var lastBackgroundTaskRunMillis: Long? = null
        @JvmField
        var messagingService: MessagingService? = null
        @JvmField
        var irisDatabase: IrisDatabase? = null
        @JvmField
        var netflixService: NetflixService? = null
        @JvmField
        var profileService: Service? = null
        @JvmField
        var channelDataSource: ChannelDataSource? = null
        @JvmField
        var vouchersService: Service? = null
        @JvmField
        var downloadAndPlayService: Service? = null
        @JvmField
        var wishlistService: WishlistService? = null
        @JvmField
        var irisNotificationsService: IrisNotificationsService? = null
        @JvmField
        var deepLinkService: Service? = null
        @JvmField
        var personalChannelListsPrimary: PersonalChannelListsService? = null
        @JvmField
        var personalChannelListsSecondary: PersonalChannelListsService? = null
        @JvmField
        var dataStorage: DataStorageService? = null
        @JvmField
        var localizedDataStorage: DataStorageService? = null
        @JvmField
        var asyncDataSource: IrisNotificationsRepository.AsyncDataSource? = null
        @JvmField
        var virtualChannelsService: Service? = null
        @JvmField
        var externalVersionInfoObserver: ExternalVersionInfoDataSourceObserver? = null
        @JvmField
        var personalRecommendationService: PersonalRecommendationService? = null
        @JvmField
        var externalAppsService: Service? = null
        @JvmField
        var isProfileFeatureEnabled = false
        @JvmField
        var externalAppsEnabled = false
        // Whether the device can block the apps a profile may not open; the profile service builds
        // the blocked-app lists only then.
        @JvmField
        var appBlockingSupported = false
        @JvmField
        var deviceClass: String? = null
        @JvmField
        var application: Application? = null
        @JvmField
        var platform: IrisPlatform? = null
        @JvmField
        var hardwareDeviceId: String? = null
        @JvmField
        var isDeviceRegisterMode = false
        @JvmField
        var storedSessionId: String? = null
        @JvmField
        var backgroundTasksService: BackgroundTasksService? = null
        @JvmField
        var channelService: ChannelService? = null
        @JvmField
        var uiPublisher: UIPublisher? = null
        @JvmField
        var personalChannelListsService: PersonalChannelListsService? = null
        @JvmField
        var genreService: GenreService? = null
        @JvmField
        var contentService: ContentService? = null
        @JvmField
        var compatibilityDeviceType: CompatibilityRepository.CompatibilityDeviceType? = null
        @JvmField
        var eventService: EventService? = null
        @JvmField
        var recordingService: Service? = null
        @JvmField
        var deviceInfoProvider: DeviceInfoProvider? = null
        @JvmField
        var deviceService: Service? = null
        @JvmField
        var bookmarkService: Service? = null
        @JvmField
        var parentalRatingListProvider: ParentalRatingListProvider? = null
        @JvmField
        var compatibilityService: CompatibilityService? = null
        @JvmField
        var dynamicConfigurationService: DynamicConfigurationService? = null
        @JvmField
        var userService: UserService? = null
        @JvmField
        var unifiedPollingService: UnifiedPollingService? = null
        @JvmField
        var networkMonitor: NetworkMonitor? = null
        @JvmField
        var purchaseService: Service? = null
        @JvmField
        var clock: Clock? = null
        @JvmField
        var legacyDataDecrypter: LegacyDataDecrypter? = null
        @JvmField
        var base64Encoder: Base64Encoder? = null
        @JvmField
        var playableService: PlayableService? = null
        @JvmField
        var subscriptionsService: SubscriptionsService? = null
        @JvmField
        var messagingSettings: MessagingSettings? = null
        @JvmField
        var playbackConcurrencyService: PlaybackConcurrencyService? = null
        @JvmField
        var localisedMessagesService: LocalisedMessagesService? = null
        @JvmField
        var elementsService: ElementsService? = null
        @JvmField
        var bootstrapService: BootstrapService? = null
        @JvmField
        val dummySecureDataStorage = DummySecureDataStorage()
        @JvmField
        var secureDataStorage: SecureDataStorage = DummySecureDataStorage()
        @JvmField
        val drmInfoHelper = DrmInfoHelperImpl()
        @JvmField
        val services: ArrayList<Service> = ArrayList()
        @JvmField
        val applicationStatusHandler = ApplicationStatusHandler()
        @JvmField
        var baseUrl: String? = ""
        @JvmField
        var elementsClientId: String? = ""
        @JvmField
        val disconnectionTimeManager: DisconnectionTimeManagerDummy?
        @JvmField
        var iso3LanguageProvider: Iso3CodeLanguageProviderImpl

        /**
         * Runs once when the companion object is loaded, before any method here can be called.
         */
        init {
            // Creates the shared instance only when none exists, so an instance already set
            // elsewhere is reused.
            if (DisconnectionTimeManagerDummy.instance == null) {
                DisconnectionTimeManagerDummy.instance = DisconnectionTimeManagerDummy()
            }
            disconnectionTimeManager = DisconnectionTimeManagerDummy.instance
            val locale = Locale.getDefault()
            // Locale.getISO3Language throws MissingResourceException when the locale has no
            // three-letter code. In that case "und" is kept. For an English locale the value
            // becomes "eng".
            var languageCode = "und"
            try {
                languageCode = locale.getISO3Language()
            } catch (e: Exception) {
                // keeps the undetermined language code
            }
            iso3LanguageProvider = Iso3CodeLanguageProviderImpl(languageCode)
        }

        @JvmField
        val httpLogger = DefaultHttpLogger()
        @JvmField
        val deviceLabelManager = DeviceLabelManagerDummy()
        @JvmField
        var elementsDefaultHomeProvider: ElementsDefaultHomeProvider? = null
        @JvmField
        var isProfilesEnabled = false
        @JvmField
        var isWishlistEnabled = false
        @JvmField
        var isElementsApiEnabled = true
        @JvmField
        var isSegmentationEnabled = true
        @JvmField
        var isOAuth2LoginEnabled = false
        @JvmField
        val ignoredServices: ArrayList<Service> = ArrayList()
        @JvmField
        var preferencesManager: PreferencesManager? = null
        @JvmField
        var irisConfiguration: IrisConfiguration<IrisDynamicConfigurationKey>? = null
        @JvmField
        val requestMapperInterceptor = RequestMapperInterceptor()
        @JvmField
        val addHeadersInterceptor = AddHeadersInterceptor(*arrayOf<HeadersProvider>(AndroidIrisHeadersProvider()))
        @JvmField
        var parentalControl: ParentalControl? = ParentalControlStub
        @JvmField
        var isPlayableCachingEnabled: Boolean? = true

        @JvmStatic
        fun configureServer(serverBaseUrl: String?, imagesUrl: String?) {
            // Needs platform, and throws if it is null.
            val connectionSettings = platform!!.connectionSettings
            connectionSettings.configuredUrl = serverBaseUrl
            connectionSettings.defaultUrl = serverBaseUrl
            connectionSettings.imagesPath = imagesUrl
            setRetrofitBaseUrl(serverBaseUrl)
            val requestDataAccess: SondaRequestDataAccess = Logger.requestDataAccess
            // A URL that createService rejects is only printed, so server configuration still
            // completes with the logger left on its previous endpoint.
            try {
                requestDataAccess.service = SondaRequestDataAccess.createService(serverBaseUrl)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun scheduleBackgroundTask(task: ScheduledTask?) {
            // The one-minute window is 60000 ms from TimeUnit.MINUTES.toMillis(1), compared with
            // the difference between the current time and the last immediate run.
            if (!userService!!.hasUser() && (lastBackgroundTaskRunMillis == null || (System.currentTimeMillis() - lastBackgroundTaskRunMillis!!) > TimeUnit.MINUTES.toMillis(
                    1
                ))
            ) {
                try {
                    // The timestamp is written before the task runs, so a task that throws still
                    // counts as run. The exception is printed and not rethrown, so the
                    // rescheduling below still happens.
                    lastBackgroundTaskRunMillis = System.currentTimeMillis()
                    task!!.call()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // hasUser is checked again after the immediate run, so if a user exists by then,
            // nothing is queued.
            if (!userService!!.hasUser()) {
                // Delay in seconds, drawn by RandomUtil.randomUpTo with bound 120.
                val delaySeconds = RandomUtil.randomUpTo(120)
                val tasksService = backgroundTasksService
                if (tasksService != null) {
                    val executor: ScheduledThreadPoolExecutor = tasksService.executor
                    // A shut-down ScheduledThreadPoolExecutor rejects new tasks with
                    // RejectedExecutionException under its default policy, so scheduling is
                    // skipped once the pool is shut down.
                    if (!executor.isShutdown) {
                        executor.schedule(task, delaySeconds.toLong(), TimeUnit.SECONDS)
                    }
                } else {
                    Logger.warn(
                        "AndroidIrisInterface", "Missing backgroundTaskService"
                    )
                }
            }
        }

        @JvmStatic
        fun initialiseServices(interceptors: ArrayList<Interceptor>) {
            if (parentalRatingListProvider == null) throw IllegalStateException("ParentalRatingListProvider must be initialized")
            // Copies the caller's list so it is left unchanged. A caller list [A, B] becomes
            // [requestMapperInterceptor, A, B, addHeadersInterceptor], with
            // RestrictiveModeInterceptor inserted before the headers interceptor in device
            // register mode.
            val requestInterceptors = ArrayList<Interceptor>(interceptors)
            requestInterceptors.add(0, requestMapperInterceptor)
            if (isDeviceRegisterMode) {
                requestInterceptors.add(RestrictiveModeInterceptor(FlagSupplier(0)))
            }
            requestInterceptors.add(addHeadersInterceptor)
            // Only an alias of services. Every listener.add below appends to the shared registry.
            val listener = services
            // Index of the first service this call appends. The lifecycle calls at the end use it
            // so that services from an earlier call are not initialised a second time.
            val firstBuilt = listener.size
            if (backgroundTasksService == null) {
                backgroundTasksService = BackgroundTasksService(uiPublisher!!)
                listener.add(backgroundTasksService!!)
            }
            // These static settings are written to the factory class before this method constructs
            // any RetrofitServiceFactory.
            RetrofitServiceFactory.backgroundTasksService = backgroundTasksService
            RetrofitServiceFactory.secondarySupplier = ServiceValueSupplier(1)
            RetrofitServiceFactory.primarySupplier = ServiceValueSupplier(0)
            // The shared session refresh interceptor gets the clock and the refresh handler here,
            // so they are set before any client built below can use it.
            val refreshInterceptor = RetrofitServiceFactory.refreshUserSessionInterceptor
            refreshInterceptor.clock = clock!!
            refreshInterceptor.refreshHandler = AndroidIrisInterfaceClosure3()
            if (dataStorage == null) {
                val directory = File(File(application!!.filesDir, "tv.mirada.iris.cache"), "unlocalized")
                // The result of mkdirs is not checked. If the directory already exists, mkdirs
                // returns false and nothing changes.
                directory.mkdirs()
                dataStorage = DataStorageService(directory, "DataStorageService")
                listener.add(dataStorage!!)
            }
            if (localizedDataStorage == null) {
                val directory = File(
                    File(application!!.filesDir, "tv.mirada.iris.cache"),
                    iso3LanguageProvider.lowerCaseCode
                )
                directory.mkdirs()
                localizedDataStorage = DataStorageService(directory, "LocalizedDataStorageService")
                listener.add(localizedDataStorage!!)
            }
            // Built before the other services because unified polling, version info, events and
            // notifications take it. It is registered in services only later, after the user and
            // session services.
            dynamicConfigurationService = DynamicConfigurationService(
                baseUrl!!,
                ConfigurationDataSerializer(dataStorage!!),
                DynamicConfigurationApiClient(
                    RetrofitServiceFactory(
                        DynamicConfigurationRetrofitService::class.java,
                        requestInterceptors,
                        platform
                    ),
                    ConfigValueProvider(0)
                ),
                backgroundTasksService!!.executor,
                irisConfiguration!!
            )
            dynamicConfigurationService!!.addListener(ServiceReadyListener(4))
            // The bootstrap service is created at most once, and only in device register mode. The
            // server URL is resolved before defaultUrl and configuredUrl are cleared, so the
            // bootstrap factory keeps the URL that was in effect when this step was reached.
            if (bootstrapService == null && isDeviceRegisterMode) {
                val serverUrl = platform!!.connectionSettings.resolveServerUrl()
                val connectionSettings = platform!!.connectionSettings
                connectionSettings.defaultUrl = ""
                connectionSettings.configuredUrl = ""
                val bcbtStorage = BootstrapStorageSecureSettingImpl(
                    application!!
                )
                val executor = backgroundTasksService!!.executor
                val bootstrapFactory = BootstrapRetrofitServiceFactory(requestInterceptors, httpLogger)
                bootstrapFactory.baseUrl = serverUrl
                bootstrapService = BootstrapService(
                    executor,
                    BootstrapDatasourceImpl(
                        BootstrapApiClient(bootstrapFactory),
                        bcbtStorage
                    )
                )
                bootstrapService!!.addListener(ServiceReadyListener(5))
                listener.add(bootstrapService!!)
            }

            // The chosen provider is shared by ElementsService and PlayableService. Only the real
            // SegmentationService is registered in services; the stub is not.
            val segmentationProvider: SegmentationProvider
            if (isSegmentationEnabled) {
                val segmentationApiClient = SegmentationApiClient(
                    RetrofitServiceFactory(
                        SegmentationRetrofitService::class.java, requestInterceptors, platform
                    ), baseUrl!!
                )
                val segmentationService = SegmentationService(
                    segmentationApiClient,
                    SegmentationDataSerializer(dataStorage!!),
                    backgroundTasksService!!
                )
                segmentationProvider = segmentationService
                listener.add(segmentationService)
            } else {
                segmentationProvider = StubSegmentationProvider()
            }

            if (elementsDefaultHomeProvider == null) throw IllegalStateException("ElementsDefaultHomeProvider must be initialized")
            val elementsDataSource: ElementsService.ElementsDataSource
            // The fake client is used when the elements API is disabled. Otherwise a cached
            // Retrofit factory and a file downloader with its own HTTP cache are built.
            if (!isElementsApiEnabled) {
                elementsDataSource = FakeElementsApiClient()
            } else {
                val elementsFactory = RetrofitServiceFactory(
                    ElementsRetrofitService::class.java, requestInterceptors, platform
                )
                // The elements HTTP cache lives under cacheDir at 10485760 bytes. The file
                // downloader gets its own client with a Cache of the same size in its own directory.
                elementsFactory.cacheEnabled = true
                val elementsCacheDirectory = File(application!!.cacheDir, "elements")
                elementsCacheDirectory.mkdirs()
                elementsFactory.cacheDirectory = elementsCacheDirectory
                elementsFactory.cacheSize = 10485760 // 10 MiB
                val fileDownloaderCacheDirectory = File(application!!.cacheDir, "elements-files")
                fileDownloaderCacheDirectory.mkdirs()
                // OkHttp's newBuilder gives a client that shares the base client's connection pool
                // and dispatcher. The Cache is attached only to this builder, so the shared client
                // is left without it.
                val httpClientBuilder = RetrofitServiceFactory.okHttpClient.newBuilder()
                    .cache(Cache(fileDownloaderCacheDirectory, elementsFactory.cacheSize.toLong()))
                elementsDataSource = ElementsApiClient(
                    elementsFactory,
                    baseUrl!!,
                    platform!!.connectionSettings,
                    clock!!,
                    elementsClientId!!,
                    // Brick (restrictive) mode: the home loading task waits while it holds.
                    FlagSupplier(0),
                    iso3LanguageProvider,
                    AndroidIrisInterfaceClosure5(),
                    httpLogger,
                    FileDownloaderImpl(httpClientBuilder)
                )
            }
            // The backoff calculator gets Int.MAX_VALUE and a single delay of
            // TimeUnit.MINUTES.toMillis(10), which is 600000 ms. The refresh calculator is seeded
            // with the hardware device id.
            elementsService = ElementsService(
                elementsDataSource,
                clock!!,
                elementsDefaultHomeProvider!!,
                localizedDataStorage!!,
                backgroundTasksService!!,
                ElementsPageSerializer(localizedDataStorage!!),
                ElementsMenuComponentDataSerializer(localizedDataStorage!!),
                segmentationProvider,
                BackoffPolicyDelayCalculatorImpl(Int.MAX_VALUE, longArrayOf(TimeUnit.MINUTES.toMillis(10L))),
                ElementsRefreshCalculatorImpl(hardwareDeviceId!!)
            )
            // The stored home page and menu, or the default ones, so the screens have a menu from
            // the start.
            elementsService!!.restoreFromStorage()
            // Registered only after restoreFromStorage, so the restored state is in place before
            // the lifecycle calls at the end reach this service.
            listener.add(elementsService!!)

            // The flag passed last is isDeviceRegisterMode. The polling API client keeps its own
            // StringSerializer over the unlocalised storage.
            unifiedPollingService = UnifiedPollingService(
                UnifiedPollingApiClient(
                    RetrofitServiceFactory(
                        UnifiedPollingRetrofitService::class.java, requestInterceptors, platform
                    ), baseUrl!!, StringSerializer(dataStorage!!)
                ),
                ModuleMapSerializer(dataStorage!!),
                backgroundTasksService!!,
                dynamicConfigurationService!!,
                applicationStatusHandler,
                clock!!,
                isDeviceRegisterMode
            )
            unifiedPollingService!!.addListener(ServiceReadyListener(0))
            listener.add(unifiedPollingService!!)

            // Built from the same dynamic configuration, status handler and clock as unified
            // polling. registerVersionInfoObservers later connects the other services to it.
            versionInfoService = VersionInfoService(
                ModuleMapSerializer(dataStorage!!),
                backgroundTasksService!!,
                dynamicConfigurationService!!,
                VersionInfoApiClient(
                    RetrofitServiceFactory(
                        VersionInfoRetrofitService::class.java, requestInterceptors, platform
                    )
                ),
                applicationStatusHandler,
                clock!!,
                isDeviceRegisterMode
            )
            listener.add(versionInfoService!!)

            // Chooses how login works. Device register mode uses LoginWithDeviceRegister with
            // hardwareDeviceId as the MAC address. Otherwise isOAuth2LoginEnabled chooses
            // LoginWithOAuth2 over a session factory, or LoginWithLegacyLogin over a user factory.
            val loginRequester: LoginRequester
            if (isDeviceRegisterMode) {
                val deviceRetrofitServiceFactory = RetrofitServiceFactory(
                    DeviceRetrofitService::class.java, requestInterceptors, platform
                )
                val macAddress = hardwareDeviceId!!
                loginRequester = LoginWithDeviceRegister(deviceRetrofitServiceFactory, macAddress)
            } else {
                if (isOAuth2LoginEnabled) {
                    loginRequester = LoginWithOAuth2(
                        RetrofitServiceFactory(
                            SessionRetrofitService::class.java, requestInterceptors, platform
                        )
                    )
                } else {
                    loginRequester = LoginWithLegacyLogin(
                        RetrofitServiceFactory(
                            UserRetrofitService::class.java, requestInterceptors, platform
                        ), platform!!.connectionSettings
                    )
                }
            }
            // UserApiClient carries the chosen login requester, so UserService logs in through
            // whichever path was picked above.
            val userApiClient = UserApiClient(
                RetrofitServiceFactory(
                    UserRetrofitService::class.java, requestInterceptors, platform
                ), platform!!.connectionSettings, loginRequester
            )
            // The IO dispatcher is shared by UserService and SubscriptionsService.
            val scheduler = Dispatchers.IO
            userService = UserService(
                UserSerializer(dataStorage!!),
                backgroundTasksService!!,
                userApiClient,
                preferencesManager!!,
                isDeviceRegisterMode,
                AndroidIrisInterfaceClosure(),
                scheduler
            )
            listener.add(userService!!)
            // SessionService is registered without a field, so it is reachable only through
            // services.
            listener.add(
                SessionService(
                    SessionApiClient(
                        RetrofitServiceFactory(
                            SessionRetrofitService::class.java, requestInterceptors, platform
                        )
                    )
                )
            )
            // Registered here, after the user and session services, although it was built first.
            // This position sets where it runs in the lifecycle loops at the end.
            listener.add(dynamicConfigurationService!!)
            // The features flag chooses a stub client when localised messages are disabled. Either
            // way the service is built, registered and returned by getErrorMessagesService.
            localisedMessagesService = LocalisedMessagesService(
                LocalisedMessagesSerializer(dataStorage!!),
                if (!platform!!.features.isLocalisedMessagesEnabled) LocalisedMessagesStubApiClient() else LocalisedMessagesApiClient(
                    iso3LanguageProvider,
                    RetrofitServiceFactory(
                        LocalisedMessagesListRetrofitService::class.java, requestInterceptors, platform
                    )
                )
            )
            listener.add(localisedMessagesService!!)
            // The real service and the stub are both registered. ProfileService casts
            // externalAppsService to ExternalAppsProvider, so the chosen instance must implement
            // it.
            if (externalAppsEnabled) {
                val externalAppsServiceTmp = ExternalAppsService(
                    ExternalAppsApiClient(
                        RetrofitServiceFactory(
                            ExternalAppsRetrofitService::class.java, requestInterceptors, platform
                        )
                    ), ExternalAppsSerializerImpl(dataStorage!!)
                )
                listener.add(externalAppsServiceTmp)
                externalAppsService = externalAppsServiceTmp
            } else {
                val stub = ExternalAppsServiceStub()
                listener.add(stub)
                externalAppsService = stub
            }
            // ProfileService takes the external apps provider chosen above, so external apps must
            // be set up first. Both the real service and the stub are registered, each with its
            // own ServiceReadyListener argument.
            if (isProfilesEnabled) {
                val profileServiceTmp: Service = ProfileService(
                    isProfileFeatureEnabled,
                    externalAppsEnabled,
                    ProfileApiClient(
                        RetrofitServiceFactory(
                            ProfileRetrofitService::class.java, requestInterceptors, platform
                        ), iso3LanguageProvider, ConfigValueProvider(1)
                    ),
                    ProfilesSerializerImpl(
                        dataStorage!!
                    ),
                    AndroidIrisInterfaceClosure2(),
                    ProfilesDatabase(irisDatabase!!),
                    externalAppsService as ExternalAppsProvider
                )
                profileServiceTmp.addListener(ServiceReadyListener(1))
                listener.add(profileServiceTmp)
                profileService = profileServiceTmp
            } else {
                val profileServiceTmp: Service = ProfileServiceStub()
                profileServiceTmp.addListener(ServiceReadyListener(2))
                listener.add(profileServiceTmp)
                profileService = profileServiceTmp
            }
            // The device service gets the user service, so it is built after the user service. The
            // localized storage is set after construction, before the device service is registered
            // below.
            if (platform!!.features.isDeviceEnabled) {
                val currentPlatform = platform!!
                val deviceServiceTmp = DeviceService(
                    currentPlatform,
                    dataStorage!!,
                    backgroundTasksService!!,
                    userService!!,
                    DeviceApiClient(
                        RetrofitServiceFactory(
                            DeviceRetrofitService::class.java, requestInterceptors, platform
                        ), currentPlatform.connectionSettings
                    )
                )
                deviceService = deviceServiceTmp
                deviceServiceTmp.setLocalizedStorage(localizedDataStorage!!)
                (deviceService as DeviceRepository).addListener(AndroidIrisInterfaceClosure4())
            } else {
                deviceService = DeviceServiceStub()
            }
            // The real service and the stub are both registered.
            listener.add(deviceService!!)
            // Channels, personal channel lists, the network listener and the real parental control
            // are all set up only in this block. Without channels, parentalControl stays the stub
            // and channelService stays null.
            if (platform!!.features.isChannelsEnabled) {
                val dependantDataSource = channelDataSource
                if (dependantDataSource is SdpDependantChannelDataSource) {
                    dependantDataSource.setChannelsApiClient(
                        ChannelsApiClient(
                            RetrofitServiceFactory(
                                ChannelsRetrofitService::class.java, requestInterceptors, platform
                            ), platform!!.connectionSettings, iso3LanguageProvider,
                            GetMoreSuitablePlayableUseCaseImpl(), AndroidIrisInterfaceClosure5()
                        )
                    )
                    dependantDataSource.setChannelListOperatorSerializer(ChannelListOperatorSerializer(localizedDataStorage!!))
                    dependantDataSource.setGlobalChannelListSerializer(
                        GlobalChannelListSerializer(
                            localizedDataStorage!!, PlayableSerializer()
                        )
                    )
                    dependantDataSource.setAllChannelsSerializer(
                        AllChannelsSerializer(
                            localizedDataStorage!!
                        )
                    )
                    dependantDataSource.setOliDataSerializer(OliDataSerializer(localizedDataStorage!!))
                }
                // The supplier argument depends on the mode: ServiceValueSupplier(7) outside
                // device register mode, and ServiceValueSupplier(6) in it.
                channelService = ChannelService(
                    if (!isDeviceRegisterMode) ServiceValueSupplier(7) else ServiceValueSupplier(6),
                    channelDataSource!!,
                    backgroundTasksService!!,
                    platform!!.features.adultContentFilter
                )
                listener.add(channelService!!)
                val personalListsApiClient = PersonalListsApiClient(
                    RetrofitServiceFactory(
                        PersonalListsRetrofitService::class.java,
                        requestInterceptors,
                        platform
                    ), iso3LanguageProvider, isProfilesEnabled
                )
                // Outside device register mode the same ChannelListSerializer instance is passed
                // twice. In device register mode the second argument is a
                // ChannelListSecureSerializer.
                val channelListSerializer = ChannelListSerializer(dataStorage!!)
                val secureSerializer: Serializer<ChannelList> =
                    if (isDeviceRegisterMode) ChannelListSecureSerializer() else channelListSerializer
                personalChannelListsService = PersonalChannelListsService(
                    personalListsApiClient,
                    ChannelListSerializerDispatcher(channelListSerializer, secureSerializer),
                    ServiceValueSupplier(8)
                )
                channelService!!.addListener(ServiceReadyListener(3))
                val personalLists = personalChannelListsService
                personalChannelListsPrimary = personalLists
                personalChannelListsSecondary = personalLists
                listener.add(personalLists!!)
                // A new NetworkChangeListener is added on each call that reaches this block.
                networkMonitor!!.addListener(NetworkChangeListener())
                // The default rating is passed on as the ordinal of the enum value from the rating
                // list.
                val defaultRatingValue = parentalRatingListProvider!!.getParentalRatingList().defaultRating.ordinal
                val parentalConfigProvider: (String?) -> Channel? = ConfigValueProvider(2)
                // The strategy map is filled after ParentalControlImpl is constructed, because
                // each strategy takes that instance as an argument.
                val strategyMap = EnumMap<Profile.Type, ParentalControlStrategy>(Profile.Type::class.java)
                val parentalControlImpl = ParentalControlImpl(
                    platform!!.features.adultContentFilter,
                    strategyMap,
                    profileService as ProfileRepository,
                    parentalConfigProvider,
                    defaultRatingValue
                )
                strategyMap[Profile.Type.ADULT] = AdultStrategy(parentalControlImpl)
                strategyMap[Profile.Type.MINOR] = MinorStrategy(
                    parentalControlImpl, personalChannelListsService!!, isDeviceRegisterMode
                )
                // Hospitality and legacy profiles each get their own HospitalityStrategy instance,
                // built from the same arguments.
                strategyMap[Profile.Type.HOSPITALITY] =
                    HospitalityStrategy(parentalControlImpl, personalChannelListsService!!)
                strategyMap[Profile.Type.LEGACY] =
                    HospitalityStrategy(parentalControlImpl, personalChannelListsService!!)
                parentalControl = parentalControlImpl
            }

            // Netflix support is built without a feature check. Its token storage uses the
            // localized data storage.
            val netflixApiClient = NetflixApiClient(Applicant(application!!))
            val netflixServiceTmp = NetflixService(
                StringSerializer(localizedDataStorage!!),
                netflixApiClient
            )
            netflixService = netflixServiceTmp
            // The client passes the tokens it receives to the service.
            netflixApiClient.attachService(netflixServiceTmp)
            listener.add(netflixService!!)

            // Both genre and category lists are stored in the localized data storage, and each
            // comes from its own client.
            if (platform!!.features.isGenresEnabled) {
                genreService = GenreService(
                    GenreListSerializer(localizedDataStorage!!),
                    CategoryListSerializer(localizedDataStorage!!),
                    GenreApiClient(
                        platform!!.connectionSettings,
                        iso3LanguageProvider,
                        RetrofitServiceFactory(
                            GenreRetrofitService::class.java, requestInterceptors, platform
                        )
                    ),
                    CategoryApiClient(
                        iso3LanguageProvider, RetrofitServiceFactory(
                            CategoryRetrofitService::class.java, requestInterceptors, platform
                        )
                    )
                )
                listener.add(genreService!!)
            }
            if (platform!!.features.isContentEnabled) {
                val contentFactory = RetrofitServiceFactory(
                    ContentsRetrofitService::class.java, requestInterceptors, platform
                )
                // The adult-content interceptor is added to this factory only, with
                // FlagSupplier(2) and the register-mode flag.
                contentFactory.interceptors.add(TvInfoIncludeAdultInterceptor(FlagSupplier(2), isDeviceRegisterMode))
                contentFactory.cacheEnabled = true
                val contentCacheDirectory = File(application!!.cacheDir, "content")
                contentCacheDirectory.mkdirs()
                contentFactory.cacheDirectory = contentCacheDirectory
                contentFactory.cacheSize = 2097152 // 2 MiB
                val cacheHeadersInterceptor = ModifyCacheResponseHeadersInterceptor()
                val excludedPaths: List<String> = Collections.singletonList("/content/getRating")
                // A 30-second max-age is added only where a response has none (forceMaxAge is
                // false). Rating lookups are left out, so they are not cached this way.
                cacheHeadersInterceptor.maxAgeSeconds = 30
                cacheHeadersInterceptor.forceMaxAge = false
                cacheHeadersInterceptor.pathPatterns.addAll(excludedPaths)
                // As an OkHttp network interceptor, it sees the response from the server before
                // the response cache stores it. The cache therefore keeps the changed headers.
                contentFactory.networkInterceptors.add(cacheHeadersInterceptor)
                // ContentService takes channelService with a non-null assertion, so this step
                // needs the channels block above to have run.
                contentService = ContentService(
                    ContentApiClient(
                        contentFactory, platform!!.connectionSettings, iso3LanguageProvider,
                        AndroidIrisInterfaceClosure5()
                    ), channelService!!
                )
                listener.add(contentService!!)
            }
            // Recordings need userService and deviceService cast to DeviceRepository. The real
            // service and the stub are both registered.
            if (platform!!.features.isRecordingsEnabled) {
                val recordingServiceTmp = RecordingService(
                    RecordingsApiClient(
                        RetrofitServiceFactory(
                            RecordingsRetrofitService::class.java, requestInterceptors, platform
                        )
                    ), RecordingSerializer(localizedDataStorage!!),
                    userService!!,
                    deviceService as DeviceRepository, backgroundTasksService!!.executor
                )
                listener.add(recordingServiceTmp)
                recordingService = recordingServiceTmp
            } else {
                val stub = RecordingServiceStub()
                listener.add(stub)
                recordingService = stub
            }
            // The virtual channels client caches under cacheDir/promo-channels, using 2097152
            // bytes (2 MiB) like the content cache.
            if (platform!!.features.isVirtualChannelsEnabled) {
                val javaClass = VirtualChannelRetrofitService::class.java
                val virtualChannelsFactory = RetrofitServiceFactory(
                    javaClass, requestInterceptors, platform
                )
                virtualChannelsFactory.cacheEnabled = true
                val promoCacheDirectory = File(application!!.cacheDir, "promo-channels")
                promoCacheDirectory.mkdirs()
                virtualChannelsFactory.cacheDirectory = promoCacheDirectory
                virtualChannelsFactory.cacheSize = 2097152 // 2 MiB
                val virtualChannelsApiClient = VirtualChannelsApiClient(
                    virtualChannelsFactory, baseUrl!!, iso3LanguageProvider, AndroidIrisInterfaceClosure5(), platform!!.connectionSettings
                )
                virtualChannelsService = VirtualChannelsService(virtualChannelsApiClient)
            } else {
                virtualChannelsService = VirtualChannelsServiceStub()
            }
            listener.add(virtualChannelsService!!)
            // The real purchase service notifies elementsService of changes through addListener.
            // The stub gets no listener.
            if (platform!!.features.isPurchasesEnabled) {
                purchaseService = PurchaseService(
                    backgroundTasksService!!,
                    userService!!,
                    PurchasesSerializer(dataStorage!!),
                    deviceService as DeviceRepository,
                    PurchasesApiClient(
                        RetrofitServiceFactory(
                            PurchasesRetrofitService::class.java, requestInterceptors, platform
                        ), platform!!.connectionSettings, iso3LanguageProvider, FlagSupplier(3)
                    ),
                    backgroundTasksService!!
                )
                purchaseService!!.addListener(elementsService!!)
            } else {
                purchaseService = PurchaseServiceStub()
            }
            listener.add(purchaseService!!)
            // As with purchases, only the real bookmark service gets elementsService as a
            // listener.
            if (platform!!.features.isBookmarksEnabled) {
                bookmarkService = BookmarkService(
                    BookmarkApiClient(
                        RetrofitServiceFactory(
                            BookmarkRetrofitService::class.java, requestInterceptors, platform
                        ), platform!!.connectionSettings, AndroidIrisInterfaceClosure5()
                    ), userService!!, BookmarkListSerializer(dataStorage!!)
                )
                bookmarkService!!.addListener(elementsService!!)
            } else {
                bookmarkService = BookmarkServiceStub()
            }

            listener.add(bookmarkService!!)

            // Chooses the compatibility data source. compatibilityDeviceType is needed in both
            // branches, because CompatibilityService takes it below whatever the choice.
            val compatibilityDataSource: CompatibilityRepository.CompatibilityDataSource
            if (platform!!.features.isCompatibilityEnabled) {
                val deviceType = compatibilityDeviceType!!
                compatibilityDataSource = CompatibilityApiClient(
                    deviceType, RetrofitServiceFactory(
                        CompatibilityRetrofitService::class.java, requestInterceptors, platform
                    )
                )
            } else {
                compatibilityDataSource = CompatibilityStubApiClient()
            }

            compatibilityService = CompatibilityService(
                compatibilityDataSource,
                compatibilityDeviceType!!,
                backgroundTasksService!!,
                platform!!.features.appName
            )
            listener.add(compatibilityService!!)
            // The playable service gets the same segmentation provider as elements, two cache
            // serializers, and BackoffPolicyDelayCalculatorImpl(3).
            if (platform!!.features.isPlayablesEnabled) {
                playableService = PlayableService(
                    StreamLocatorsApiClient(
                        RetrofitServiceFactory(
                            StreamLocatorsRetrofitService::class.java, requestInterceptors, platform
                        )
                    ), drmInfoHelper, segmentationProvider,
                    CacheablePlayablesSerializer(dataStorage!!),
                    CacheableLicensesSerializer(dataStorage!!),
                    BackoffPolicyDelayCalculatorImpl(3),
                    backgroundTasksService!!,
                    isPlayableCachingEnabled!!
                )
                listener.add(playableService!!)
            }
            // Subscriptions need channelService and deviceService. When the channel data source is
            // an SdpDependantChannelDataSource, it listens to subscription changes through a
            // ForwardingListener.
            if (platform!!.features.isSubscriptionsEnabled) {
                subscriptionsService = SubscriptionsService(
                    userService!!,
                    backgroundTasksService!!,
                    channelService!!,
                    SubscriptionsActiveSerializer(dataStorage!!),
                    deviceService as DeviceRepository,
                    SubscriptionsApiClient(
                        platform!!.connectionSettings, iso3LanguageProvider,
                        RetrofitServiceFactory(
                            SubscriptionsRetrofitService::class.java, requestInterceptors, platform
                        )
                    ), scheduler
                )
                val dependantDataSource = channelDataSource
                if (dependantDataSource is SdpDependantChannelDataSource) {
                    subscriptionsService!!.addListener(ForwardingListener(dependantDataSource, 1))
                }
                listener.add(subscriptionsService!!)
            }
            if (platform!!.features.isVouchersEnabled) {
                val vouchersServiceTmp = VouchersService(
                    VoucherApiClient(
                        iso3LanguageProvider, RetrofitServiceFactory(
                            VouchersRetrofitService::class.java, requestInterceptors, platform
                        )
                    ), dataStorage!!, backgroundTasksService!!.executor
                )
                listener.add(vouchersServiceTmp)
                vouchersService = vouchersServiceTmp
            } else {
                val stub = VouchersServiceStub()
                listener.add(stub)
                vouchersService = stub
            }
            // hardwareDeviceId is needed in both branches: the real client and the stub client
            // each take it.
            val playbackConcurrencyApiClient: PlaybackConcurrencyService.ConcurrencyDataSource
            if (platform!!.features.isConcurrencyEnabled) {
                playbackConcurrencyApiClient = ConcurrencyApiClient(
                    hardwareDeviceId!!,
                    clock!!,
                    iso3LanguageProvider,
                    RetrofitServiceFactory(
                        PlaybackConcurrencyRetrofitService::class.java,
                        requestInterceptors,
                        platform
                    )
                )
            } else {
                playbackConcurrencyApiClient = ConcurrencyStubApiClient(hardwareDeviceId!!)
            }

            playbackConcurrencyService = PlaybackConcurrencyService(
                playbackConcurrencyApiClient
            )
            listener.add(playbackConcurrencyService!!)
            val operatorInvoiceApiClient: OperatorInvoiceService.OperatorInvoiceDataSource
            if (platform!!.features.isOperatorInvoiceEnabled) {
                operatorInvoiceApiClient = OperatorInvoiceApiClient(
                    RetrofitServiceFactory(
                        OperatorInvoiceRetrofitService::class.java,
                        requestInterceptors,
                        platform
                    )
                )
            } else {
                operatorInvoiceApiClient = OperatorInvoiceStubApiClient()
            }

            // The operator invoice service, like the mosaic service below, is registered without a
            // field.
            listener.add(
                OperatorInvoiceService(
                    operatorInvoiceApiClient
                )
            )
            val mosaicsApiClient: MosaicService.MosaicDataSource
            if (platform!!.features.isMosaicsEnabled) {
                mosaicsApiClient = MosaicApiClient(
                    iso3LanguageProvider,
                    RetrofitServiceFactory(
                        MosaicRetrofitService::class.java,
                        requestInterceptors,
                        platform
                    )
                )
            } else {
                mosaicsApiClient = MosaicStubApiClient()
            }
            listener.add(MosaicService(mosaicsApiClient))
            // Messaging is registered at this point, so it falls within the range of services that
            // this call starts at the end. It needs unifiedPollingService and networkMonitor.
            if (isDeviceRegisterMode) {
                registerMessagingService()
            }
            // The event service uses an LruCache built with 2000, the cache settings for channel
            // grouping, and an empty region when epgRegion is null.
            if (platform!!.features.isEventsEnabled) {
                val epgApiClient = createEpgClient(requestInterceptors)
                val currentPlatform = platform!!
                val cacheSettings: PlatformCacheSettings = currentPlatform.cacheSettings
                eventService =
                    EventService(
                        epgApiClient,
                        LruCache(2000),
                        backgroundTasksService!!,
                        currentPlatform.connectionSettings.epgRegion.orEmpty(),
                        cacheSettings.channelGroupHours,
                        cacheSettings.channelGroupOriginHour,
                        iso3LanguageProvider,
                        ServiceValueSupplier(4),
                        dynamicConfigurationService!!
                    )
                listener.add(eventService!!)
            }
            // The downloader gets a plain builder from the shared client, with no Cache attached,
            // unlike the elements file downloader.
            if (platform!!.features.isDownloadsEnabled) {
                val downloadRetrofitServiceFactory = RetrofitServiceFactory(
                    DownloadRetrofitService::class.java, requestInterceptors, platform
                )
                val downloadApiClient = DownloadApiClient(
                    downloadRetrofitServiceFactory,
                    FileDownloaderImpl(RetrofitServiceFactory.okHttpClient.newBuilder())
                )
                val downloadAndPlayServiceTmp = DownloadAndPlayService(
                    downloadApiClient,
                    SerializerFactory.createDownloadInfoListSerializer(dataStorage!!),
                    dataStorage!!,
                    userService!!
                )
                listener.add(downloadAndPlayServiceTmp)
                downloadAndPlayService = downloadAndPlayServiceTmp
            } else {
                val stub = DownloadAndPlayServiceStub()
                listener.add(stub)
                downloadAndPlayService = stub
            }

            // The wishlist client is told whether profiles are enabled, and elementsService
            // listens to the wishlist service.
            if (isWishlistEnabled) {
                val retrofitServiceFactory = RetrofitServiceFactory(
                    WishlistRetrofitService::class.java, requestInterceptors, platform
                )
                val wishlistApiClient = WishlistApiClient(retrofitServiceFactory, isProfilesEnabled)
                wishlistService = WishlistService(
                    backgroundTasksService!!, wishlistApiClient, SerializerFactory.createWishlistDataSerializer(
                        dataStorage!!
                    )
                )
                listener.add(wishlistService!!)
                wishlistService!!.addListener(elementsService!!)
            }

            val irisNotificationsApiClient = IrisNotificationsApiClient(
                iso3LanguageProvider,
                RetrofitServiceFactory(
                    IrisNotificationsRetrofitService::class.java, requestInterceptors, platform
                ),
                baseUrl!!,
                platform!!.connectionSettings,
                clock!!
            )
            // Two separate default BackoffPolicyDelayCalculatorImpl instances are passed.
            // dynamicConfigurationService forwards its events to this service through the listener
            // added below.
            irisNotificationsService = IrisNotificationsService(
                irisNotificationsApiClient,
                asyncDataSource!!,
                SerializerFactory.createIrisNotificationSerializer(dataStorage!!),
                iso3LanguageProvider,
                backgroundTasksService!!,
                clock!!,
                BackoffPolicyDelayCalculatorImpl(),
                BackoffPolicyDelayCalculatorImpl(),
                dynamicConfigurationService!!
            )
            dynamicConfigurationService!!.addListener(ForwardingListener(irisNotificationsService!!, 0))

            listener.add(irisNotificationsService!!)
            val personalRecommendationsApiClient = PersonalRecommendationsApiClient(
                RetrofitServiceFactory(
                    PersonalRecommendationsRetrofitService::class.java, requestInterceptors, platform
                )
            )
            val serializer = PersonalRecommendationDataSerializer(dataStorage!!)
            personalRecommendationService = PersonalRecommendationService(
                personalRecommendationsApiClient, serializer
            )
            listener.add(personalRecommendationService!!)
            // Both passes walk services as it stands at this point. A service added after these
            // calls, such as deepLinkService, is not wired by them.
            registerPollingObservers()
            registerVersionInfoObservers()

            if (platform!!.features.isDeepLinksEnabled) {
                deepLinkService = DeepLinkService(createDeepLinkClient(requestInterceptors))
            } else {
                deepLinkService = DummyDeepLinkRepository()
            }
            listener.add(deepLinkService!!)
            // Points every RetrofitService in services, including those from earlier calls, at the
            // resolved URLs, and rebuilds the logger's request service.
            configureServer(
                platform!!.connectionSettings.resolveServerUrl(),
                platform!!.connectionSettings.resolveImagesUrl()
            )
            // The services built here start: the version updaters restore the stored module
            // versions (init), then each service reads back what it stored and marks what is
            // missing on those updaters (loadFromCache); the preloads run off the main thread.
            val built = ArrayList(listener.subList(firstBuilt, listener.size))
            built.forEach { it.init() }
            built.forEach { it.loadFromCache() }
            // Each preload is submitted as a separate task. The order in which they finish depends
            // on the pool's threads.
            built.forEach { backgroundTasksService!!.execute { it.asyncDataPreload() } }
        }

        @JvmStatic
        @Synchronized
        fun notifyUserSessionRemoved() {
            for (listener in services) {
                if (listener is UserSessionRemovedListener) {
                    listener.onUserSessionRemoved()
                }
            }
        }

        @JvmStatic
        fun createRequestHeaders(): HashMap<String, String> {
            val headers: HashMap<String, String> = HashMap(5)
            // Throws if deviceInfoProvider is null.
            putHeaderIfPresent("IRIS-DEVICE-TYPE", deviceInfoProvider!!.getDeviceType(), headers)
            putHeaderIfPresent("IRIS-HW-DEVICE-ID", hardwareDeviceId, headers)
            putHeaderIfPresent("IRIS-DEVICE-CLASS", deviceClass, headers)
            val appVersion: String? = platform!!.features.appVersion
            putHeaderIfPresent(
                "IRIS-APP-VERSION", (appVersion ?: "").replace("\\s".toRegex(), "_"),
                headers
            )
            val appName: String? = platform!!.features.appName
            putHeaderIfPresent(
                "IRIS-APP-NAME", (appName ?: "").replace("\\s".toRegex(), "_"),
                headers
            )
            putHeaderIfPresent("IRIS-MODULES-VERSION", null, headers)
            val currentProfileService = profileService
            val profile: Profile? =
                if (currentProfileService == null) null else (currentProfileService as ProfileRepository).getActiveProfile()
            val profileId: String? = profile?.id
            if (StringUtils.isNotEmpty(profileId)) {
                headers["IRIS-PROFILE-ID"] = profileId!!
            }
            return headers
        }

        @JvmStatic
        fun configureMessaging(
            wssHostConnection: String?, organizationId: String?, clientId: String?
        ) {
            IrisLogger.debug("AndroidIrisInterface", "configureMessagingService")
            backgroundTasksService!!.execute(
                MessagingConfigurationTask(0, wssHostConnection, organizationId, clientId)
            )
        }

        @JvmStatic
        fun createDeepLinkClient(requestInterceptors: ArrayList<Interceptor>): DeepLinkApiClient {
            val retrofitServiceFactory = RetrofitServiceFactory(
                DeepLinkRetrofitService::class.java, requestInterceptors, platform
            )
            return DeepLinkApiClient(retrofitServiceFactory)
        }

        @JvmStatic
        fun createEpgClient(requestInterceptors: ArrayList<Interceptor>): EPGApiClient {
            val retrofitServiceFactory = RetrofitServiceFactory(
                EPGRetrofitService::class.java, requestInterceptors, platform
            )
            retrofitServiceFactory.cacheEnabled = true
            val epgCacheDirectory = File(application!!.filesDir, "epg.schedule.cache")
            epgCacheDirectory.mkdirs()
            retrofitServiceFactory.cacheDirectory = epgCacheDirectory
            retrofitServiceFactory.cacheSize = 20971520 // 20 MiB
            val headersInterceptor = ModifySuccessResponseHeadersInterceptor()
            headersInterceptor.headers.put("Cache-Control", "public, max-age=2592000")
            retrofitServiceFactory.networkInterceptors.add(headersInterceptor)
            // A null epgEndpoint or epgRegion is passed on as an empty string.
            val connectionSettings = platform!!.connectionSettings
            return EPGApiClient(
                retrofitServiceFactory,
                connectionSettings.epgEndpoint.orEmpty(),
                connectionSettings.epgRegion.orEmpty(),
                iso3LanguageProvider
            )
        }

        @JvmStatic
        fun getActiveServices(): ArrayList<Service> {
            val activeServices: ArrayList<Service> = ArrayList()
            for (service in services) {
                if (!ignoredServices.contains(service)) {
                    activeServices.add(service)
                }
            }
            return activeServices
        }

        @JvmStatic
        fun getBootstrapConfigValue(): String {
            var bootstrapConfigValue = ""
            if (isDeviceRegisterMode) {
                val config: BootstrapConfig? = bootstrapService!!.bootstrapConfig
                val configValue: String? = config?.version
                if (configValue != null) {
                    bootstrapConfigValue = configValue
                }
            }
            return bootstrapConfigValue
        }

        @JvmStatic
        fun getChannelService(): ChannelService? {
            if (!platform!!.features.isChannelsEnabled) {
                throw IllegalStateException("deactivated service")
            }
            return channelService
        }

        @JvmStatic
        fun getContentService(): ContentService? {
            if (!platform!!.features.isContentEnabled) {
                throw IllegalStateException("deactivated service")
            }
            return contentService
        }

        @JvmStatic
        fun getGenreService(): GenreService? {
            if (!platform!!.features.isGenresEnabled) {
                throw IllegalStateException("deactivated service")
            }
            return genreService
        }

        @JvmStatic
        fun getPlayableService(): PlayableService? {
            if (!platform!!.features.isPlayablesEnabled) {
                throw IllegalStateException("deactivated service")
            }
            return playableService
        }

        @JvmStatic
        fun getSubscriptionsService(): SubscriptionsService? {
            if (!platform!!.features.isSubscriptionsEnabled) {
                throw IllegalStateException("deactivated service")
            }
            return subscriptionsService
        }

        // Accessors of the services stored above, as the rest of the app reads them. The
        // non-null ones require initialiseServices to have built the service.
        @JvmStatic
        fun getUserService(): UserService = userService!!

        /** The localised error messages of the login screens. */
        @JvmStatic
        fun getErrorMessagesService(): LocalisedMessagesService = localisedMessagesService!!

        @JvmStatic
        fun getParentalControl(): ParentalControl = parentalControl!!

        @JvmStatic
        fun getPlatform(): IrisPlatform = platform!!

        /**
         * Throws while hardwareDeviceId is null. getHardwareDeviceId below returns null instead.
         */
        @JvmStatic
        fun getDeviceId(): String = hardwareDeviceId!!

        @JvmStatic
        fun getHardwareDeviceId(): String? = hardwareDeviceId

        @JvmStatic
        fun getDeviceClass(): String? = deviceClass

        @JvmStatic
        fun getServices(): ArrayList<Service> = services

        /**
         * Returns a new filtered list on each call, the same as getActiveServices.
         */
        @JvmStatic
        fun getCurrServices(): ArrayList<Service> = getActiveServices()

        @JvmStatic
        fun getBackgroundTasksService(): BackgroundTasksService = backgroundTasksService!!

        /** The pool of the background tasks service, for work that needs no service of its own. */
        val executor: ScheduledThreadPoolExecutor
            @JvmStatic get() = getBackgroundTasksService().executor

        /**
         * A cast, so it throws if deviceService is null or is not a DeviceRepository.
         * getDeviceRepository below does the same.
         */
        @JvmStatic
        fun getDeviceService(): DeviceRepository = deviceService as DeviceRepository

        @JvmStatic
        fun getDeviceRepository(): DeviceRepository = deviceService as DeviceRepository

        /**
         * Returns the raw service, possibly null. getRecordingRepository below casts it and throws
         * in the same cases as the device cast.
         */
        @JvmStatic
        fun getRecordingService(): Service? = recordingService

        @JvmStatic
        fun getRecordingRepository(): RecordingRepository = recordingService as RecordingRepository

        @JvmStatic
        fun getPurchaseService(): Service? = purchaseService

        @JvmStatic
        fun getPurchaseRepository(): PurchaseRepository = purchaseService as PurchaseRepository

        @JvmStatic
        fun getBookmarkService(): Service? = bookmarkService

        @JvmStatic
        fun getBookmarkRepository(): BookmarkRepository = bookmarkService as BookmarkRepository

        @JvmStatic
        fun getProfileRepository(): ProfileRepository = profileService as ProfileRepository

        @JvmStatic
        fun getExternalAppsProvider(): ExternalAppsProvider = externalAppsService as ExternalAppsProvider

        @JvmStatic
        fun getElementsService(): ElementsService = elementsService!!

        @JvmStatic
        fun getDynamicConfigurationService(): DynamicConfigurationService = dynamicConfigurationService!!

        /**
         * Returns the same instance as getDynamicConfigurationService.
         */
        @JvmStatic
        fun getIrisDynamicConfigurationProvider(): DynamicConfigurationService = dynamicConfigurationService!!

        /**
         * Throws while channels are disabled, because the service is only built in the channels
         * block.
         */
        @JvmStatic
        fun getPersonalChannelListsService(): PersonalChannelListsService = personalChannelListsService!!

        @JvmStatic
        fun getPlaybackConcurrencyService(): PlaybackConcurrencyService = playbackConcurrencyService!!

        /**
         * A cast that throws while the subscriptions feature is off, since subscriptionsService
         * then stays null.
         */
        @JvmStatic
        fun getSubscriptionsRepository(): SubscriptionsRepository = subscriptionsService as SubscriptionsRepository

        @JvmStatic
        fun getVouchersRepository(): VouchersRepository = vouchersService as VouchersRepository

        @JvmStatic
        fun getIrisNotificationsRepository(): IrisNotificationsRepository = irisNotificationsService!!

        @JvmStatic
        fun getEventService(): EventService? = eventService

        @JvmStatic
        fun getNetflixService(): NetflixService? = netflixService

        @JvmStatic
        fun getWishlistService(): WishlistService? = wishlistService

        @JvmStatic
        fun getCompatibilityService(): CompatibilityService? = compatibilityService

        @JvmStatic
        fun getPreferencesManager(): PreferencesManager? = preferencesManager

        @JvmStatic
        fun getSecureDataStorage(): SecureDataStorage = secureDataStorage

        @JvmStatic
        fun getNetworkMonitor(): NetworkMonitor? = networkMonitor

        @JvmStatic
        fun getDeviceInfoProvider(): DeviceInfoProvider? = deviceInfoProvider

        @JvmStatic
        fun getApplicationStatusHandler(): ApplicationStatusHandler = applicationStatusHandler

        @JvmStatic
        fun getAddHeadersInterceptor(): AddHeadersInterceptor = addHeadersInterceptor

        // The same services under their repository names, for callers that cast them.
        val deviceRepository: Service?
            @JvmStatic @JvmName("deviceRepositoryService") get() = deviceService

        val recordingRepository: Service?
            @JvmStatic @JvmName("recordingRepositoryService") get() = recordingService

        val purchaseRepository: Service?
            @JvmStatic @JvmName("purchaseRepositoryService") get() = purchaseService

        val bookmarkRepository: Service?
            @JvmStatic @JvmName("bookmarkRepositoryService") get() = bookmarkService

        @JvmStatic
        @Synchronized
        fun notifyProfileChanged() {
            val profile: Profile? = (profileService as ProfileRepository).getActiveProfile()
            for (listener in services) {
                if (listener is UserSessionBasedService) {
                    listener.onProfileChanged(profile)
                }
            }
        }

        @JvmStatic
        fun onUserUpdated(user: User?) {
            val connectionSettings = platform!!.connectionSettings
            val urlOverride: String? = PlatformConnectionSettings.currentUrlOverride()
            var needsBaseUrlUpdate = false
            // Without a non-empty override, needsBaseUrlUpdate stays false and the endpoints are
            // left as they are.
            if (urlOverride != null && urlOverride.isNotEmpty()) {
                val configuredUrl: String? = connectionSettings.configuredUrl
                val currentOverride: String? = PlatformConnectionSettings.currentUrlOverride()
                val containsOverride = configuredUrl != null && currentOverride != null &&
                    StringUtils.indexOf(configuredUrl, currentOverride, 0) >= 0
                needsBaseUrlUpdate = !containsOverride
            }
            if (needsBaseUrlUpdate) {
                setRetrofitBaseUrl(connectionSettings.resolveServerUrl())
            }
            Logger.info("AndroidIrisInterface", "user updated: $user")
            for (listener in services) {
                if (listener is UserSessionBasedService) {
                    listener.onUserLogin(user)
                }
            }
        }

        @JvmStatic
        fun setRetrofitBaseUrl(serverBaseUrl: String?) {
            for (listener in services) {
                if (listener is RetrofitService) {
                    listener.setEndpoint(serverBaseUrl)
                }
            }
        }

        @JvmStatic
        fun putHeaderIfPresent(name: String, value: String?, collector: HashMap<String, String>) {
            if (!StringUtils.isEmpty(value)) collector[name] = value!!
        }

        @JvmStatic
        fun registerPollingObservers() {
            for (service in services) {
                if (service is DataSourceObserver) {
                    val dataSourceObserver: DataSourceObserver = service
                    val pollingService = unifiedPollingService!!
                    Objects.toString(pollingService.getObserverModules(dataSourceObserver))
                    pollingService.updateAll(
                        pollingService.getObserverModules(dataSourceObserver), dataSourceObserver
                    )
                    dataSourceObserver.attachPollingService(unifiedPollingService)
                }
            }
        }

        @JvmStatic
        fun registerMessagingService() {
            messagingService = MessagingService(
                CommandFactoryJson(),
                MessagingTopicsSerializer(dataStorage!!),
                backgroundTasksService!!,
                unifiedPollingService!!,
                networkMonitor!!
            )
            services.add(messagingService!!)
        }

        @JvmStatic
        fun registerVersionInfoObservers() {
            for (service in services) {
                if (service.getVersionInfoObserver() != null) {
                    val observer = service.getVersionInfoObserver() as VersionInfoDataSourceObserver
                    val versionInfo = versionInfoService!!
                    Objects.toString(versionInfo.getObserverModules(observer))
                    versionInfo.updateAll(
                        versionInfo.getObserverModules(observer), observer
                    )
                    observer.setVersionInfoService(versionInfoService)
                }
            }
            if (isDeviceRegisterMode) {
                val externalObserver = ExternalVersionInfoDataSourceObserver()
                externalVersionInfoObserver = externalObserver
                val versionInfo = versionInfoService!!
                Objects.toString(versionInfo.getObserverModules(externalObserver))
                versionInfo.updateAll(
                    versionInfo.getObserverModules(externalObserver), externalObserver
                )
                externalVersionInfoObserver!!.setVersionInfoService(versionInfoService!!)
            }
        }
    }

    interface Listener
}
